/*
 * Declares the app's Hilt component tree as nested abstract classes and links each parent to its
 * children through builder entry points: SingletonC hands out builders for ActivityRetainedC and
 * ServiceC, ActivityRetainedC for ActivityC, ActivityC for FragmentC and ViewC, and FragmentC for
 * ViewWithFragmentC. Each class also lists the injector interfaces of the Android classes it
 * serves, so Hilt's base classes can inject an activity or fragment by casting its component to
 * that interface. ViewModelC is the view-model scope that HiltViewModelFactory reads. Changing
 * which screens are injected means editing these lists.
 */
package com.zenmenix.kethy.helpk_vgsd;

import com.melterio.wactivity__ak.AK_NV_SaveVideoFileActivity_GeneratedInjector;
import com.melterio.wactivity__ak.NV_FullViewDataActivity_KRT_GeneratedInjector;
import com.melterio.wactivity__ak.NV_LibraryActivity_VGSD_GeneratedInjector;
import com.melterio.wactivity__ak.NV_VideoEditorActivity__KRT_GeneratedInjector;
import com.melterio.wactivity__ak.WNV_AlbumdataActivity_AK_GeneratedInjector;
import com.zenmenix.kethy.krt__sdownloader.AK_AllPreviewNotificationActivityK_GeneratedInjector;
import com.zenmenix.kethy.krt__sdownloader.AboutUsActivityK_AK_GeneratedInjector;
import com.zenmenix.kethy.krt__sdownloader.AllDownloadActivityK_KRT_GeneratedInjector;
import com.zenmenix.kethy.krt__sdownloader.CropActivityK__AK_GeneratedInjector;
import com.zenmenix.kethy.krt__sdownloader.FullVideoActivityK__KRT_GeneratedInjector;
import com.zenmenix.kethy.krt__sdownloader.GameInTagActivityK_PVCKN_GeneratedInjector;
import com.zenmenix.kethy.krt__sdownloader.KRT_AllPreviewActivityK_GeneratedInjector;
import com.zenmenix.kethy.krt__sdownloader.KRT_MainActivitysK_GeneratedInjector;
import com.zenmenix.kethy.krt__sdownloader.KRT_SplashActivityK_GeneratedInjector;
import com.zenmenix.kethy.krt__sdownloader.KRT__CropActivityProfileK_GeneratedInjector;
import com.zenmenix.kethy.krt__sdownloader.KRT__TagCategoryActivityK_GeneratedInjector;
import com.zenmenix.kethy.krt__sdownloader.MyUploadActivityK_PVCKN_GeneratedInjector;
import com.zenmenix.kethy.krt__sdownloader.MyUploadPreviewActivityK__PVCKN_GeneratedInjector;
import com.zenmenix.kethy.krt__sdownloader.OtherCategoryActivityK__AK_GeneratedInjector;
import com.zenmenix.kethy.krt__sdownloader.QuitActivityK_KRT_GeneratedInjector;
import com.zenmenix.kethy.krt__sdownloader.StartActivityK__AK_GeneratedInjector;
import com.zenmenix.kethy.krt__sdownloader.UserPostActivityK_AK_GeneratedInjector;
import com.zenmenix.kethy.krt__sdownloader.VideoDetailLAActicityK_KRT_GeneratedInjector;
import com.zenmenix.kethy.krt__sdownloader.VideoDetailPOActivityK_PVCKN_GeneratedInjector;
import com.zenmenix.kethy.krt__sdownloader.fragmentk_vgsd.KRT__TabPopularFeedFaragmentK_GeneratedInjector;
import com.zenmenix.kethy.krt__sdownloader.fragmentk_vgsd.StatusFragmentK_VGSD_GeneratedInjector;
import com.zenmenix.kethy.krt__sdownloader.krt_articlek.ArticleDetailsActivityK_VGSD_GeneratedInjector;
import com.zenmenix.kethy.krt__sdownloader.krt_articlek.KRT_ArticleByTagK_GeneratedInjector;
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.StatusFullVideoActivityK_GeneratedInjector;
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.StatusViewPagerActivityK__KRT_GeneratedInjector;
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.fragmentk_pvckn.HelpFragmentK_AK_GeneratedInjector;
import com.zenmenix.kethy.krt__sdownloader.videoonlyk_vgsd.AK_VideoFragmentVideoOnlyK_GeneratedInjector;
import com.zenmenix.kethy.krt__sdownloader.videoonlyk_vgsd.FullVideoActivityVideoOnlyK__AK_GeneratedInjector;
import com.zenmenix.kethy.krt__sdownloader.videoonlyk_vgsd.VideoOnlyActivityK_PVCKN_GeneratedInjector;
import com.zenmenix.kethy.krt__sdownloader.viewpagerk_krt.VideoFragmentK__PVCKN_GeneratedInjector;
import com.zenmenix.kethy.wastickers_krt.stickersActivities__krt.StickerPackListActivity_PVCKN_GeneratedInjector;
import com.zenmenix.kethy.wastickers_krt.stickersActivities__krt.WaStickerActivity__AK_GeneratedInjector;
import com.zenmenix.kethy.vgsd__utils.VGSD_MyGlideModuleK;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component tree of AppControllerK_KRT, written by hand (no Hilt processor runs): one abstract
 * class per component, each implementing the injectors and Hilt entry points that
 * DaggerAppControllerK_KRT_HiltComponents_SingletonC fills in.
 */
public final class AppControllerK_KRT_HiltComponents {
  /**
   * Private and never called here, so the outer class only groups the component types.
   */
  private AppControllerK_KRT_HiltComponents() {
  }

  /**
   * Root component, living as long as the Application. Besides the SingletonComponent marker it
   * injects AppControllerK_KRT, exposes GlideEntryPoint so the Glide module can read singleton
   * bindings, and hands out the builders for ActivityRetainedC and ServiceC through the two
   * component-manager entry points.
   */
  public abstract static class SingletonC implements AppControllerK_KRT_GeneratedInjector,
      VGSD_MyGlideModuleK.GlideEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Outlives configuration changes of one activity and is the parent of ActivityC: its
   * ActivityComponentBuilderEntryPoint supplies the builder each new activity instance uses, and
   * the lifecycle entry point exposes the retained lifecycle that Hilt clears when the activity
   * finishes rather than being recreated.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    /**
     * A builder whose build() returns an ActivityRetainedComponent, the type the component manager
     * asks for.
     */
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * One component per activity instance. It implements the injector of every injected activity,
   * from both the kethy and melterio packages, so an activity left off this list has no inject
   * method to reach through the cast. It also carries the default view-model factory entry points
   * for activities and supplies the builders of FragmentC and ViewC.
   */
  public abstract static class ActivityC implements AK_AllPreviewNotificationActivityK_GeneratedInjector,
      AboutUsActivityK_AK_GeneratedInjector,
      AllDownloadActivityK_KRT_GeneratedInjector,
      CropActivityK__AK_GeneratedInjector,
      FullVideoActivityK__KRT_GeneratedInjector,
      GameInTagActivityK_PVCKN_GeneratedInjector,
      KRT_AllPreviewActivityK_GeneratedInjector,
      KRT_MainActivitysK_GeneratedInjector,
      KRT_SplashActivityK_GeneratedInjector,
      KRT__CropActivityProfileK_GeneratedInjector,
      KRT__TagCategoryActivityK_GeneratedInjector,
      MyUploadActivityK_PVCKN_GeneratedInjector,
      MyUploadPreviewActivityK__PVCKN_GeneratedInjector,
      OtherCategoryActivityK__AK_GeneratedInjector,
      QuitActivityK_KRT_GeneratedInjector,
      StartActivityK__AK_GeneratedInjector,
      UserPostActivityK_AK_GeneratedInjector,
      VideoDetailLAActicityK_KRT_GeneratedInjector,
      VideoDetailPOActivityK_PVCKN_GeneratedInjector,
      ArticleDetailsActivityK_VGSD_GeneratedInjector,
      KRT_ArticleByTagK_GeneratedInjector,
      StatusFullVideoActivityK_GeneratedInjector,
      StatusViewPagerActivityK__KRT_GeneratedInjector,
      FullVideoActivityVideoOnlyK__AK_GeneratedInjector,
      VideoOnlyActivityK_PVCKN_GeneratedInjector,
      StickerPackListActivity_PVCKN_GeneratedInjector,
      WaStickerActivity__AK_GeneratedInjector,
      AK_NV_SaveVideoFileActivity_GeneratedInjector,
      NV_FullViewDataActivity_KRT_GeneratedInjector,
      NV_LibraryActivity_VGSD_GeneratedInjector,
      NV_VideoEditorActivity__KRT_GeneratedInjector,
      WNV_AlbumdataActivity_AK_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Seeded with the Activity before build(), as ActivityComponentBuilder requires.
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Scope of one ViewModel; HiltViewModelFactory reads its ViewModelFactoriesEntryPoint to find
   * the providers of the view models it creates. It lists no injector interfaces.
   */
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    /**
     * Takes the SavedStateHandle of the view model being created before build().
     */
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Child of ActivityC for views that take an activity context; it lists no view injector
   * interface.
   */
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Seeded with the View before build().
     */
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * One component per fragment, built from ActivityC. It implements the injectors of the five
   * injected fragments, the default view-model factory entry point for fragments, and the builder
   * entry point for ViewWithFragmentC.
   */
  public abstract static class FragmentC implements KRT__TabPopularFeedFaragmentK_GeneratedInjector,
      StatusFragmentK_VGSD_GeneratedInjector,
      HelpFragmentK_AK_GeneratedInjector,
      AK_VideoFragmentVideoOnlyK_GeneratedInjector,
      VideoFragmentK__PVCKN_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Seeded with the Fragment before build().
     */
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * For views whose context is a fragment, a child of FragmentC; like ViewC, it lists no injector.
   */
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Takes the View, inside its fragment, before build().
     */
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Per-service component, a child of SingletonC reached through
   * ServiceComponentBuilderEntryPoint; no service injector is listed.
   */
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Seeded with the Service before build().
     */
    interface Builder extends ServiceComponentBuilder {
    }
  }
}
