package com.zenmenix.kethy.krt__sdownloader.pvckn_interfack__vgsd;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Activity-scoped search text of SearchActivityK_VGSD; its tag and user tabs observe it.
 */
public class VGSD_SearchViewModelK extends ViewModel {
    private final MutableLiveData<String> searchString = new MutableLiveData<>();

    public void setName(String name) {
        searchString.setValue(name);
    }

    public LiveData<String> getSearchString() {
        return searchString;
    }
}
