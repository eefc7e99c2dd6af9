package com.zenmenix.kethy.helpk_vgsd

import dagger.hilt.android.HiltAndroidApp

/** The app's Application: MyApplication's set-up plus the Hilt component (see Hilt_AppControllerK_KRT). */
@HiltAndroidApp
class AppControllerK_KRT : Hilt_AppControllerK_KRT()
