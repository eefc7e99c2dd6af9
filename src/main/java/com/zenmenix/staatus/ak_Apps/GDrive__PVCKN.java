package com.zenmenix.staatus.ak_Apps;

import android.content.Context;

import com.zenmenix.staatus.Models_pvckn.VGSD_SaveDataModel;
import com.zenmenix.staatus.interfaces_vgsd.AsyncResponse_KRT;

/**
 * Downloads the media of a pasted file-host link (Google Drive, MediaFire, VK, Vidoza, BitTube)
 * through the shared extraction of Base_AK, into the folder of the given service.
 */
public class GDrive__PVCKN extends Base_AK {
    public GDrive__PVCKN(Context mainContext, AsyncResponse_KRT delegate, VGSD_SaveDataModel servicesModel) {
        super(mainContext, delegate, servicesModel.getEnmService());
    }
}
