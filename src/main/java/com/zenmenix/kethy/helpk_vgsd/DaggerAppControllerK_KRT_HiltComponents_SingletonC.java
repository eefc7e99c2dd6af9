/*
 * Wires up the app's object graph for dependency injection: a root component built once per app,
 * and a tree of child components created for each retained activity scope, activity, fragment,
 * view, view model and service. The root holds four lazily created, cached objects (an
 * ActivityManager, a performance checker built from that manager, an OkHttpClient and a preference
 * manager), each reached through a numbered SwitchingProvider wrapped in DoubleCheck. Child
 * components keep references to their parents, so every activity and fragment listed here receives
 * the same preference manager instance from the root. The root must be made through Builder with
 * an ApplicationContextModule. Later calls go through retainedComponentBuilder, then
 * activityComponentBuilder, then fragmentComponentBuilder or viewComponentBuilder, each step
 * passing its parents down.
 */
package com.zenmenix.kethy.helpk_vgsd;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager;
import com.zenmenix.goblins.krt_utils.HoyAppModule;
import com.zenmenix.goblins.krt_utils.HoyAppModule_ProvideActivityManagerFactory;
import com.zenmenix.goblins.krt_utils.HoyAppModule_ProvidesOkHttpClientFactory;
import com.zenmenix.goblins.wmain__ak.main_asr.MyApplication_MembersInjector;
import com.zenmenix.kethy.glideRulesk_ak.VGSD_PerformanceCheckerK;
import com.zenmenix.kethy.krt__sdownloader.AK_AllPreviewNotificationActivityK;
import com.zenmenix.kethy.krt__sdownloader.AK_AllPreviewNotificationActivityK_MembersInjector;
import com.zenmenix.kethy.krt__sdownloader.AboutUsActivityK_AK;
import com.zenmenix.kethy.krt__sdownloader.AboutUsActivityK_AK_MembersInjector;
import com.zenmenix.kethy.krt__sdownloader.AllDownloadActivityK_KRT;
import com.zenmenix.kethy.krt__sdownloader.AllDownloadActivityK_KRT_MembersInjector;
import com.zenmenix.kethy.krt__sdownloader.CropActivityK__AK;
import com.zenmenix.kethy.krt__sdownloader.CropActivityK__AK_MembersInjector;
import com.zenmenix.kethy.krt__sdownloader.FullVideoActivityK__KRT;
import com.zenmenix.kethy.krt__sdownloader.FullVideoActivityK__KRT_MembersInjector;
import com.zenmenix.kethy.krt__sdownloader.GameInTagActivityK_PVCKN;
import com.zenmenix.kethy.krt__sdownloader.GameInTagActivityK_PVCKN_MembersInjector;
import com.zenmenix.kethy.krt__sdownloader.KRT_AllPreviewActivityK;
import com.zenmenix.kethy.krt__sdownloader.KRT_AllPreviewActivityK_MembersInjector;
import com.zenmenix.kethy.krt__sdownloader.KRT_MainActivitysK;
import com.zenmenix.kethy.krt__sdownloader.KRT_MainActivitysK_MembersInjector;
import com.zenmenix.kethy.krt__sdownloader.KRT_SplashActivityK;
import com.zenmenix.kethy.krt__sdownloader.KRT_SplashActivityK_MembersInjector;
import com.zenmenix.kethy.krt__sdownloader.KRT__CropActivityProfileK;
import com.zenmenix.kethy.krt__sdownloader.KRT__CropActivityProfileK_MembersInjector;
import com.zenmenix.kethy.krt__sdownloader.KRT__TagCategoryActivityK;
import com.zenmenix.kethy.krt__sdownloader.KRT__TagCategoryActivityK_MembersInjector;
import com.zenmenix.kethy.krt__sdownloader.MyUploadActivityK_PVCKN;
import com.zenmenix.kethy.krt__sdownloader.MyUploadActivityK_PVCKN_MembersInjector;
import com.zenmenix.kethy.krt__sdownloader.MyUploadPreviewActivityK__PVCKN;
import com.zenmenix.kethy.krt__sdownloader.MyUploadPreviewActivityK__PVCKN_MembersInjector;
import com.zenmenix.kethy.krt__sdownloader.OtherCategoryActivityK__AK;
import com.zenmenix.kethy.krt__sdownloader.OtherCategoryActivityK__AK_MembersInjector;
import com.zenmenix.kethy.krt__sdownloader.QuitActivityK_KRT;
import com.zenmenix.kethy.krt__sdownloader.QuitActivityK_KRT_MembersInjector;
import com.zenmenix.kethy.krt__sdownloader.StartActivityK__AK;
import com.zenmenix.kethy.krt__sdownloader.StartActivityK__AK_MembersInjector;
import com.zenmenix.kethy.krt__sdownloader.UserPostActivityK_AK;
import com.zenmenix.kethy.krt__sdownloader.UserPostActivityK_AK_MembersInjector;
import com.zenmenix.kethy.krt__sdownloader.VideoDetailLAActicityK_KRT;
import com.zenmenix.kethy.krt__sdownloader.VideoDetailLAActicityK_KRT_MembersInjector;
import com.zenmenix.kethy.krt__sdownloader.VideoDetailPOActivityK_PVCKN;
import com.zenmenix.kethy.krt__sdownloader.VideoDetailPOActivityK_PVCKN_MembersInjector;
import com.zenmenix.kethy.krt__sdownloader.fragmentk_vgsd.KRT__TabPopularFeedFaragmentK;
import com.zenmenix.kethy.krt__sdownloader.fragmentk_vgsd.KRT__TabPopularFeedFaragmentK_MembersInjector;
import com.zenmenix.kethy.krt__sdownloader.fragmentk_vgsd.StatusFragmentK_VGSD;
import com.zenmenix.kethy.krt__sdownloader.fragmentk_vgsd.StatusFragmentK_VGSD_MembersInjector;
import com.zenmenix.kethy.krt__sdownloader.krt_articlek.ArticleDetailsActivityK_VGSD;
import com.zenmenix.kethy.krt__sdownloader.krt_articlek.ArticleDetailsActivityK_VGSD_MembersInjector;
import com.zenmenix.kethy.krt__sdownloader.krt_articlek.KRT_ArticleByTagK;
import com.zenmenix.kethy.krt__sdownloader.krt_articlek.KRT_ArticleByTagK_MembersInjector;
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.StatusFullVideoActivityK;
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.StatusFullVideoActivityK_MembersInjector;
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.StatusViewPagerActivityK__KRT;
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.StatusViewPagerActivityK__KRT_MembersInjector;
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.fragmentk_pvckn.HelpFragmentK_AK;
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.fragmentk_pvckn.HelpFragmentK_AK_MembersInjector;
import com.zenmenix.kethy.krt__sdownloader.videoonlyk_vgsd.AK_VideoFragmentVideoOnlyK;
import com.zenmenix.kethy.krt__sdownloader.videoonlyk_vgsd.AK_VideoFragmentVideoOnlyK_MembersInjector;
import com.zenmenix.kethy.krt__sdownloader.videoonlyk_vgsd.FullVideoActivityVideoOnlyK__AK;
import com.zenmenix.kethy.krt__sdownloader.videoonlyk_vgsd.FullVideoActivityVideoOnlyK__AK_MembersInjector;
import com.zenmenix.kethy.krt__sdownloader.videoonlyk_vgsd.VideoOnlyActivityK_PVCKN;
import com.zenmenix.kethy.krt__sdownloader.videoonlyk_vgsd.VideoOnlyActivityK_PVCKN_MembersInjector;
import com.zenmenix.kethy.krt__sdownloader.viewpagerk_krt.VideoFragmentK__PVCKN;
import com.zenmenix.kethy.krt__sdownloader.viewpagerk_krt.VideoFragmentK__PVCKN_MembersInjector;
import com.zenmenix.kethy.wastickers_krt.stickersActivities__krt.StickerPackListActivity_PVCKN;
import com.zenmenix.kethy.wastickers_krt.stickersActivities__krt.StickerPackListActivity_PVCKN_MembersInjector;
import com.zenmenix.kethy.wastickers_krt.stickersActivities__krt.WaStickerActivity__AK;
import com.zenmenix.kethy.wastickers_krt.stickersActivities__krt.WaStickerActivity__AK_MembersInjector;
import com.melterio.wactivity__ak.AK_NV_SaveVideoFileActivity;
import com.melterio.wactivity__ak.AK_NV_SaveVideoFileActivity_MembersInjector;
import com.melterio.wactivity__ak.NV_FullViewDataActivity_KRT;
import com.melterio.wactivity__ak.NV_FullViewDataActivity_KRT_MembersInjector;
import com.melterio.wactivity__ak.NV_LibraryActivity_VGSD;
import com.melterio.wactivity__ak.NV_LibraryActivity_VGSD_MembersInjector;
import com.melterio.wactivity__ak.NV_VideoEditorActivity__KRT;
import com.melterio.wactivity__ak.NV_VideoEditorActivity__KRT_MembersInjector;
import com.melterio.wactivity__ak.WNV_AlbumdataActivity_AK;
import com.melterio.wactivity__ak.WNV_AlbumdataActivity_AK_MembersInjector;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Root component; one instance owns every cached object below, and all child components reach
 * those objects through their singletonC reference.
 */
public final class DaggerAppControllerK_KRT_HiltComponents_SingletonC extends AppControllerK_KRT_HiltComponents.SingletonC {
  /**
   * Supplies the application Context and Application; activityManager(),
   * aK__WMyPreferenceManager() and the activity view-model factory all read from it.
   */
  private final ApplicationContextModule applicationContextModule;

  /**
   * Self reference passed to every SwitchingProvider and child builder, so nested classes call
   * back into this exact instance rather than another root.
   */
  private final DaggerAppControllerK_KRT_HiltComponents_SingletonC singletonC = this;

  /**
   * Module instance whose provider methods create the ActivityManager and the OkHttpClient;
   * Builder.build fills it with a default when none was supplied, so it is never null here.
   */
  private final HoyAppModule hoyAppModule;

  /**
   * Cached provider for ActivityManager (switch id 1); vGSD_PerformanceCheckerK() reads it, so it
   * must be assigned before any get() on the checker provider.
   */
  private Provider<ActivityManager> provideActivityManagerProvider;

  /**
   * Cached provider for the performance checker (switch id 0); getPerformanceChecker() returns its
   * value.
   */
  private Provider<VGSD_PerformanceCheckerK> vGSD_PerformanceCheckerKProvider;

  /**
   * Cached provider for the HTTP client (switch id 2); getOkHttpClient() returns its value, so all
   * callers share one client.
   */
  private Provider<OkHttpClient> providesOkHttpClientProvider;

  /**
   * Cached provider for the preference manager (switch id 3); every member injection in this file,
   * for the application object, activities and fragments alike, reads from it.
   */
  private Provider<AK__WMyPreferenceManager> aK__WMyPreferenceManagerProvider;

  /**
   * Private so the only path in is Builder.build, which has already checked that the context
   * module is present and filled in the default app module.
   */
  private DaggerAppControllerK_KRT_HiltComponents_SingletonC(
      ApplicationContextModule applicationContextModuleParam,
      HoyAppModule hoyAppModuleParam) {
    // Both modules are stored before initialize runs; the provider fields it creates call back
    // into methods that read these two fields.
    this.hoyAppModule = hoyAppModuleParam;
    this.applicationContextModule = applicationContextModuleParam;
    // Only creates provider wrappers; no ActivityManager, client or preference manager is built
    // until something first calls get().
    initialize(applicationContextModuleParam, hoyAppModuleParam);

  }

  /**
   * Entry point for making the root; the caller must set applicationContextModule before build or
   * build throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a fresh ActivityManager from the app module and the application Context; it is reached
   * only through switch case 1, and DoubleCheck keeps the first result, so this runs once per
   * root.
   */
  private ActivityManager activityManager() {
    return HoyAppModule_ProvideActivityManagerFactory.provideActivityManager(hoyAppModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  /**
   * Builds the checker around the cached ActivityManager, so the checker and any other user of
   * provideActivityManagerProvider share one manager object.
   */
  private VGSD_PerformanceCheckerK vGSD_PerformanceCheckerK() {
    return new VGSD_PerformanceCheckerK(provideActivityManagerProvider.get());
  }

  /**
   * Builds a preference manager around the application Context; run once through switch case 3 and
   * then cached.
   */
  private AK__WMyPreferenceManager aK__WMyPreferenceManager() {
    return new AK__WMyPreferenceManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  /**
   * Each provider is a SwitchingProvider tagged with an id that selects the creation branch in its
   * get(), wrapped by DoubleCheck so the first created object is kept and returned on every later
   * call. Only the id-to-field pairing matters: swapping ids would hand a value of the wrong type
   * to a field, which fails with a ClassCastException at the point of use rather than here.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationContextModule applicationContextModuleParam,
      final HoyAppModule hoyAppModuleParam) {
    // Id 1 maps to case 1 (ActivityManager); assigned first, though nothing is fetched yet, so the
    // order of these four lines does not change results as long as all are set before any get().
    this.provideActivityManagerProvider = DoubleCheck.provider(new SwitchingProvider<ActivityManager>(singletonC, 1));
    // Id 0: a first get() runs case 0, which calls provideActivityManagerProvider.get(), which
    // runs case 1 once; a second get() returns the cached checker without reaching the switch.
    this.vGSD_PerformanceCheckerKProvider = DoubleCheck.provider(new SwitchingProvider<VGSD_PerformanceCheckerK>(singletonC, 0));
    // Id 2 maps to case 2, which asks the app module for a client; cached afterwards, so the
    // module method runs at most once per root.
    this.providesOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonC, 2));
    // Id 3 maps to case 3; the cached preference manager is the one shared by the application
    // object and every activity and fragment injected below.
    this.aK__WMyPreferenceManagerProvider = DoubleCheck.provider(new SwitchingProvider<AK__WMyPreferenceManager>(singletonC, 3));
  }

  /**
   * Injects nothing into a plain Application; members of the app's own application class are set
   * through injectAppControllerK_KRT instead.
   */
  @Override
  public void inject(Application application) {
  }

  /**
   * Exposes the cached checker to code that holds the root; repeated calls return the same object.
   */
  @Override
  public VGSD_PerformanceCheckerK getPerformanceChecker() {
    return vGSD_PerformanceCheckerKProvider.get();
  }

  /**
   * Exposes the shared client; the first call triggers creation through the app module, later
   * calls reuse it.
   */
  @Override
  public OkHttpClient getOkHttpClient() {
    return providesOkHttpClientProvider.get();
  }

  /**
   * Delegates to the private helper that sets the application object's preference manager field.
   */
  @Override
  public void injectAppControllerK_KRT(AppControllerK_KRT appControllerK_KRT) {
    injectAppControllerK_KRT2(appControllerK_KRT);
  }

  /**
   * Returns a new builder on each call; every build() from it creates a separate retained-scope
   * component, all sharing this root.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder(singletonC);
  }

  /**
   * Returns a new service builder tied to this root; its build() requires a non-null Service to
   * have been set first.
   */
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder(singletonC);
  }

  /**
   * Sets the preference manager field through the injector class from the main_asr package,
   * passing the one cached instance; returns the same object it was given.
   */
  private AppControllerK_KRT injectAppControllerK_KRT2(AppControllerK_KRT instance) {
    MyApplication_MembersInjector.injectPrefenrencHoyMyPreferenceManager(instance, aK__WMyPreferenceManagerProvider.get());
    return instance;
  }

  /**
   * Collects modules for the root. Setters reject null immediately, and build() validates that the
   * required context module was set.
   */
  public static final class Builder {
    /**
     * Required; build() throws IllegalStateException through checkBuilderRequirement if this is
     * still null.
     */
    private ApplicationContextModule applicationContextModule;

    /**
     * Optional; left null it is replaced by a new HoyAppModule in build().
     */
    private HoyAppModule hoyAppModule;

    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException from checkNotNull, so a null can never
     * reach build().
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Accepts the worker-factory module only to keep the call valid: the argument is null-checked
     * and then dropped, since nothing in this component reads it.
     */
    @Deprecated
    public Builder hiltWrapper_WorkerFactoryModule(
        HiltWrapper_WorkerFactoryModule hiltWrapper_WorkerFactoryModule) {
      Preconditions.checkNotNull(hiltWrapper_WorkerFactoryModule);
      return this;
    }

    /**
     * Lets a caller supply a configured module instance in place of the default one that build()
     * would create.
     */
    public Builder hoyAppModule(HoyAppModule hoyAppModule) {
      this.hoyAppModule = Preconditions.checkNotNull(hoyAppModule);
      return this;
    }

    /**
     * Checks the required module, fills the optional one, then constructs the root; calling build
     * twice yields two independent roots with separate caches.
     */
    public AppControllerK_KRT_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Example: a builder given only applicationContextModule arrives here with hoyAppModule
      // null, so a default module is made and the root still gets a client and ActivityManager
      // provider source.
      if (hoyAppModule == null) {
        this.hoyAppModule = new HoyAppModule();
      }
      return new DaggerAppControllerK_KRT_HiltComponents_SingletonC(applicationContextModule, hoyAppModule);
    }
  }

  /**
   * One class serves all four root bindings; the id chosen in initialize decides which object
   * get() creates. Instances are only ever used wrapped in DoubleCheck, which is what limits each
   * branch to one run.
   */
  private static final class SwitchingProvider<T> implements Provider<T> {
    private final DaggerAppControllerK_KRT_HiltComponents_SingletonC singletonC;

    /**
     * Fixed at construction; valid values are 0 to 3, matching the cases below.
     */
    private final int id;

    SwitchingProvider(DaggerAppControllerK_KRT_HiltComponents_SingletonC singletonC, int id) {
      this.singletonC = singletonC;
      this.id = id;
    }

    /**
     * The cast is unchecked because one class covers several result types; it is correct only
     * while each id is paired with the matching Provider field type in initialize.
     */
    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Each case calls back into the root instead of holding the object, so creation happens
      // lazily at the first get().
      switch (id) {
        // Id 0 builds the checker, which in turn pulls the cached ActivityManager through case 1.
        case 0: // com.zenmenix.kethy.glideRulesk_ak.VGSD_PerformanceCheckerK 
        return (T) singletonC.vGSD_PerformanceCheckerK();

        // Id 1 asks the app module for an ActivityManager using the application Context.
        case 1: // android.app.ActivityManager 
        return (T) singletonC.activityManager();

        // Id 2 calls the app module's client provider directly with the root's module instance.
        case 2: // okhttp3.OkHttpClient 
        return (T) HoyAppModule_ProvidesOkHttpClientFactory.providesOkHttpClient(singletonC.hoyAppModule);

        // Id 3 constructs the preference manager with the application Context.
        case 3: // com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager 
        return (T) singletonC.aK__WMyPreferenceManager();

        // Any other id means a provider was created with a number that has no branch; failing
        // loudly here stops a null or wrong object from being cached.
        default: throw new AssertionError(id);
      }
    }
  }

  /**
   * Builder for the retained-scope component; it takes no arguments, so build() always succeeds
   * and always returns a fresh component.
   */
  private static final class ActivityRetainedCBuilder implements AppControllerK_KRT_HiltComponents.ActivityRetainedC.Builder {
    private final DaggerAppControllerK_KRT_HiltComponents_SingletonC singletonC;

    private ActivityRetainedCBuilder(DaggerAppControllerK_KRT_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public AppControllerK_KRT_HiltComponents.ActivityRetainedC build() {
      // Each call creates a new retained component with its own lifecycle provider.
      return new ActivityRetainedCImpl(singletonC);
    }
  }

  /**
   * Builder for a component scoped to one Service; the service must be supplied before build().
   */
  private static final class ServiceCBuilder implements AppControllerK_KRT_HiltComponents.ServiceC.Builder {
    private final DaggerAppControllerK_KRT_HiltComponents_SingletonC singletonC;

    /**
     * Stays null until service() is called; build() rejects the null case.
     */
    private Service service;

    private ServiceCBuilder(DaggerAppControllerK_KRT_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    /**
     * Validates the required service, then creates the service component under this root.
     */
    @Override
    public AppControllerK_KRT_HiltComponents.ServiceC build() {
      // Throws IllegalStateException if service() was never called on this builder.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonC, service);
    }
  }

  /**
   * Builder for an activity component; it carries the root and the retained component so the new
   * component can reach both.
   */
  private static final class ActivityCBuilder implements AppControllerK_KRT_HiltComponents.ActivityC.Builder {
    private final DaggerAppControllerK_KRT_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Required before build(); set through activity(), which rejects null.
     */
    private Activity activity;

    private ActivityCBuilder(DaggerAppControllerK_KRT_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * Creates a new activity component under the given retained component; each activity instance
     * is expected to get its own.
     */
    @Override
    public AppControllerK_KRT_HiltComponents.ActivityC build() {
      // Throws IllegalStateException if activity() was never called.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonC, activityRetainedCImpl, activity);
    }
  }

  /**
   * Builder for a fragment component; it passes the whole parent chain (root, retained, activity)
   * to the new component.
   */
  private static final class FragmentCBuilder implements AppControllerK_KRT_HiltComponents.FragmentC.Builder {
    private final DaggerAppControllerK_KRT_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(DaggerAppControllerK_KRT_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    /**
     * Requires a fragment to have been set, then creates a fragment component whose view-model
     * factory comes from the parent activity component.
     */
    @Override
    public AppControllerK_KRT_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builder for a view component hosted directly by an activity, with no fragment in its chain.
   */
  private static final class ViewCBuilder implements AppControllerK_KRT_HiltComponents.ViewC.Builder {
    private final DaggerAppControllerK_KRT_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(DaggerAppControllerK_KRT_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * Throws IllegalStateException when view() was never called; otherwise links the new component
     * to its activity and retained parents.
     */
    @Override
    public AppControllerK_KRT_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonC, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Builder for a view-model component; it hangs off the retained component, not the activity, and
   * needs a SavedStateHandle.
   */
  private static final class ViewModelCBuilder implements AppControllerK_KRT_HiltComponents.ViewModelC.Builder {
    private final DaggerAppControllerK_KRT_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Required before build(); savedStateHandle() rejects null.
     */
    private SavedStateHandle savedStateHandle;

    private ViewModelCBuilder(DaggerAppControllerK_KRT_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    /**
     * Creates a view-model component tied to the retained parent; the map it returns is empty.
     */
    @Override
    public AppControllerK_KRT_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelCImpl(singletonC, activityRetainedCImpl, savedStateHandle);
    }
  }

  /**
   * Builder for a view component whose host is a fragment, so it carries the fragment component as
   * well as the activity chain.
   */
  private static final class ViewWithFragmentCBuilder implements AppControllerK_KRT_HiltComponents.ViewWithFragmentC.Builder {
    private final DaggerAppControllerK_KRT_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(DaggerAppControllerK_KRT_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * Throws IllegalStateException if view() was never called; otherwise passes all four parents
     * to the new component.
     */
    @Override
    public AppControllerK_KRT_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Component for the retained activity scope; it owns one lifecycle object and is the parent of
   * every activity and view-model component built from it.
   */
  private static final class ActivityRetainedCImpl extends AppControllerK_KRT_HiltComponents.ActivityRetainedC {
    private final DaggerAppControllerK_KRT_HiltComponents_SingletonC singletonC;

    /**
     * Self reference handed to child builders and to the nested provider, so children point back
     * to this exact instance.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Cached provider for the retained lifecycle; the DoubleCheck wrapper means one lifecycle
     * object per retained component.
     */
    private Provider<ActivityRetainedLifecycle> lifecycleProvider;

    private ActivityRetainedCImpl(DaggerAppControllerK_KRT_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Id 0 selects the only branch of the nested SwitchingProvider; the object is not created
      // until getActivityRetainedLifecycle() first runs.
      this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonC, activityRetainedCImpl, 0));
    }

    /**
     * Returns a new builder each time; components built from it share this retained component as
     * their parent.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonC, activityRetainedCImpl);
    }

    /**
     * First call creates the lifecycle through the library factory; later calls on the same
     * component return that same object.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycleProvider.get();
    }

    /**
     * Provider with a single branch (id 0) for the retained lifecycle; it mirrors the root's
     * SwitchingProvider but is local to this scope.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerAppControllerK_KRT_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(DaggerAppControllerK_KRT_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Only id 0 is valid here; initialize never passes another value.
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // Creates a new lifecycle object through the library factory; caching comes from the
          // DoubleCheck wrapper around this provider.
          return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

          // Reached only by an id with no branch, so such a provider fails instead of returning
          // null.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component for one Service; it holds the root link and exposes no injection methods, so
   * services receive nothing from it.
   */
  private static final class ServiceCImpl extends AppControllerK_KRT_HiltComponents.ServiceC {
    private final DaggerAppControllerK_KRT_HiltComponents_SingletonC singletonC;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(DaggerAppControllerK_KRT_HiltComponents_SingletonC singletonC,
        Service serviceParam) {
      this.singletonC = singletonC;


    }
  }

  /**
   * Component for one activity; it injects the preference manager into each listed activity type
   * and builds fragment, view and view-model builders beneath itself.
   */
  private static final class ActivityCImpl extends AppControllerK_KRT_HiltComponents.ActivityC {
    private final DaggerAppControllerK_KRT_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self reference handed to fragment and view builders so their components share this activity
     * component as parent.
     */
    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(DaggerAppControllerK_KRT_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Each public inject method below forwards to a private helper of the same name plus 2; every
     * helper sets the same field, the preference manager, from the root's cached provider.
     */
    @Override
    public void injectAK_AllPreviewNotificationActivityK(
        AK_AllPreviewNotificationActivityK aK_AllPreviewNotificationActivityK) {
      injectAK_AllPreviewNotificationActivityK2(aK_AllPreviewNotificationActivityK);
    }

    @Override
    public void injectAboutUsActivityK_AK(AboutUsActivityK_AK aboutUsActivityK_AK) {
      injectAboutUsActivityK_AK2(aboutUsActivityK_AK);
    }

    @Override
    public void injectAllDownloadActivityK_KRT(AllDownloadActivityK_KRT allDownloadActivityK_KRT) {
      injectAllDownloadActivityK_KRT2(allDownloadActivityK_KRT);
    }

    @Override
    public void injectCropActivityK__AK(CropActivityK__AK cropActivityK__AK) {
      injectCropActivityK__AK2(cropActivityK__AK);
    }

    @Override
    public void injectFullVideoActivityK__KRT(FullVideoActivityK__KRT fullVideoActivityK__KRT) {
      injectFullVideoActivityK__KRT2(fullVideoActivityK__KRT);
    }

    @Override
    public void injectGameInTagActivityK_PVCKN(
        GameInTagActivityK_PVCKN gameInTagActivityK_PVCKN) {
      injectGameInTagActivityK_PVCKN2(gameInTagActivityK_PVCKN);
    }

    @Override
    public void injectKRT_AllPreviewActivityK(KRT_AllPreviewActivityK kRT_AllPreviewActivityK) {
      injectKRT_AllPreviewActivityK2(kRT_AllPreviewActivityK);
    }

    @Override
    public void injectKRT_MainActivitysK(KRT_MainActivitysK kRT_MainActivitysK) {
      injectKRT_MainActivitysK2(kRT_MainActivitysK);
    }

    @Override
    public void injectKRT_SplashActivityK(KRT_SplashActivityK kRT_SplashActivityK) {
      injectKRT_SplashActivityK2(kRT_SplashActivityK);
    }

    @Override
    public void injectKRT__CropActivityProfileK(KRT__CropActivityProfileK kRT__CropActivityProfileK) {
      injectKRT__CropActivityProfileK2(kRT__CropActivityProfileK);
    }

    @Override
    public void injectKRT__TagCategoryActivityK(
        KRT__TagCategoryActivityK kRT__TagCategoryActivityK) {
      injectKRT__TagCategoryActivityK2(kRT__TagCategoryActivityK);
    }

    @Override
    public void injectMyUploadActivityK_PVCKN(MyUploadActivityK_PVCKN myUploadActivityK_PVCKN) {
      injectMyUploadActivityK_PVCKN2(myUploadActivityK_PVCKN);
    }

    @Override
    public void injectMyUploadPreviewActivityK__PVCKN(
        MyUploadPreviewActivityK__PVCKN myUploadPreviewActivityK__PVCKN) {
      injectMyUploadPreviewActivityK__PVCKN2(myUploadPreviewActivityK__PVCKN);
    }

    @Override
    public void injectOtherCategoryActivityK__AK(
        OtherCategoryActivityK__AK otherCategoryActivityK__AK) {
      injectOtherCategoryActivityK__AK2(otherCategoryActivityK__AK);
    }

    @Override
    public void injectQuitActivityK_KRT(QuitActivityK_KRT quitActivityK_KRT) {
      injectQuitActivityK_KRT2(quitActivityK_KRT);
    }

    @Override
    public void injectStartActivityK__AK(StartActivityK__AK startActivityK__AK) {
      injectStartActivityK__AK2(startActivityK__AK);
    }

    @Override
    public void injectUserPostActivityK_AK(UserPostActivityK_AK userPostActivityK_AK) {
      injectUserPostActivityK_AK2(userPostActivityK_AK);
    }

    @Override
    public void injectVideoDetailLAActicityK_KRT(
        VideoDetailLAActicityK_KRT videoDetailLAActicityK_KRT) {
      injectVideoDetailLAActicityK_KRT2(videoDetailLAActicityK_KRT);
    }

    @Override
    public void injectVideoDetailPOActivityK_PVCKN(
        VideoDetailPOActivityK_PVCKN videoDetailPOActivityK_PVCKN) {
      injectVideoDetailPOActivityK_PVCKN2(videoDetailPOActivityK_PVCKN);
    }

    @Override
    public void injectArticleDetailsActivityK_VGSD(
        ArticleDetailsActivityK_VGSD articleDetailsActivityK_VGSD) {
      injectArticleDetailsActivityK_VGSD2(articleDetailsActivityK_VGSD);
    }

    @Override
    public void injectKRT_ArticleByTagK(KRT_ArticleByTagK kRT_ArticleByTagK) {
      injectKRT_ArticleByTagK2(kRT_ArticleByTagK);
    }

    @Override
    public void injectStatusFullVideoActivityK(StatusFullVideoActivityK statusFullVideoActivityK) {
      injectStatusFullVideoActivityK2(statusFullVideoActivityK);
    }

    @Override
    public void injectStatusViewPagerActivityK__KRT(
        StatusViewPagerActivityK__KRT statusViewPagerActivityK__KRT) {
      injectStatusViewPagerActivityK__KRT2(statusViewPagerActivityK__KRT);
    }

    @Override
    public void injectFullVideoActivityVideoOnlyK__AK(
        FullVideoActivityVideoOnlyK__AK fullVideoActivityVideoOnlyK__AK) {
      injectFullVideoActivityVideoOnlyK__AK2(fullVideoActivityVideoOnlyK__AK);
    }

    @Override
    public void injectVideoOnlyActivityK_PVCKN(VideoOnlyActivityK_PVCKN videoOnlyActivityK_PVCKN) {
      injectVideoOnlyActivityK_PVCKN2(videoOnlyActivityK_PVCKN);
    }

    @Override
    public void injectStickerPackListActivity_PVCKN(
        StickerPackListActivity_PVCKN stickerPackListActivity_PVCKN) {
      injectStickerPackListActivity_PVCKN2(stickerPackListActivity_PVCKN);
    }

    @Override
    public void injectWaStickerActivity__AK(WaStickerActivity__AK waStickerActivity__AK) {
      injectWaStickerActivity__AK2(waStickerActivity__AK);
    }

    @Override
    public void injectAK_NV_SaveVideoFileActivity(
        AK_NV_SaveVideoFileActivity aK_NV_SaveVideoFileActivity) {
      injectAK_NV_SaveVideoFileActivity2(aK_NV_SaveVideoFileActivity);
    }

    @Override
    public void injectNV_FullViewDataActivity_KRT(
        NV_FullViewDataActivity_KRT nV_FullViewDataActivity_KRT) {
      injectNV_FullViewDataActivity_KRT2(nV_FullViewDataActivity_KRT);
    }

    @Override
    public void injectNV_LibraryActivity_VGSD(NV_LibraryActivity_VGSD nV_LibraryActivity_VGSD) {
      injectNV_LibraryActivity_VGSD2(nV_LibraryActivity_VGSD);
    }

    @Override
    public void injectNV_VideoEditorActivity__KRT(
        NV_VideoEditorActivity__KRT nV_VideoEditorActivity__KRT) {
      injectNV_VideoEditorActivity__KRT2(nV_VideoEditorActivity__KRT);
    }

    @Override
    public void injectWNV_AlbumdataActivity_AK(WNV_AlbumdataActivity_AK wNV_AlbumdataActivity_AK) {
      injectWNV_AlbumdataActivity_AK2(wNV_AlbumdataActivity_AK);
    }

    /**
     * Builds the view-model factory helper from the Application, the key set from getViewModelKeys
     * and a fresh view-model builder under this activity's retained parent.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // A new ViewModelCBuilder is created on every call, so each factory helper builds its own
      // view-model components.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), getViewModelKeys(), new ViewModelCBuilder(singletonC, activityRetainedCImpl));
    }

    /**
     * Returns an empty set: no view-model keys are registered here, matching the empty map in
     * ViewModelCImpl.
     */
    @Override
    public Set<String> getViewModelKeys() {
      return Collections.<String>emptySet();
    }

    /**
     * Each call returns a new builder linked to this activity's retained parent, not to the
     * activity itself.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonC, activityRetainedCImpl);
    }

    /**
     * Fragment builders receive this activity component so fragment components can delegate
     * view-model factory lookup back to it.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    /**
     * For views attached directly to the activity; views inside fragments use the fragment
     * component's builder instead.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Sets the preference manager on the activity and returns it; the value is the root's cached
     * instance, so this activity and all others share one object.
     */
    private AK_AllPreviewNotificationActivityK injectAK_AllPreviewNotificationActivityK2(
        AK_AllPreviewNotificationActivityK instance) {
      AK_AllPreviewNotificationActivityK_MembersInjector.injectPrefenrencHoyMyPreferenceManager(instance, singletonC.aK__WMyPreferenceManagerProvider.get());
      return instance;
    }

    /**
     * Same pattern: one injector call with the root's shared preference manager, then the activity
     * is returned.
     */
    private AboutUsActivityK_AK injectAboutUsActivityK_AK2(AboutUsActivityK_AK instance) {
      AboutUsActivityK_AK_MembersInjector.injectPrefenrencHoyMyPreferenceManager(instance, singletonC.aK__WMyPreferenceManagerProvider.get());
      return instance;
    }

    /**
     * Injects the shared preference manager; no other fields of this activity are set by this
     * component.
     */
    private AllDownloadActivityK_KRT injectAllDownloadActivityK_KRT2(
        AllDownloadActivityK_KRT instance) {
      AllDownloadActivityK_KRT_MembersInjector.injectPrefenrencHoyMyPreferenceManager(instance, singletonC.aK__WMyPreferenceManagerProvider.get());
      return instance;
    }

    /**
     * Gives this activity the root's cached preference manager through its injector class.
     */
    private CropActivityK__AK injectCropActivityK__AK2(CropActivityK__AK instance) {
      CropActivityK__AK_MembersInjector.injectPrefenrencHoyMyPreferenceManager(instance, singletonC.aK__WMyPreferenceManagerProvider.get());
      return instance;
    }

    /**
     * Injects the shared preference manager into this activity.
     */
    private FullVideoActivityK__KRT injectFullVideoActivityK__KRT2(FullVideoActivityK__KRT instance) {
      FullVideoActivityK__KRT_MembersInjector.injectPrefenrencHoyMyPreferenceManager(instance, singletonC.aK__WMyPreferenceManagerProvider.get());
      return instance;
    }

    /**
     * Injects the shared preference manager into this activity through its own injector class.
     */
    private GameInTagActivityK_PVCKN injectGameInTagActivityK_PVCKN2(
        GameInTagActivityK_PVCKN instance) {
      GameInTagActivityK_PVCKN_MembersInjector.injectPrefenrencHoyMyPreferenceManager(instance, singletonC.aK__WMyPreferenceManagerProvider.get());
      return instance;
    }

    /**
     * Injects the shared preference manager; creation happens on first use if no earlier injection
     * has fetched it.
     */
    private KRT_AllPreviewActivityK injectKRT_AllPreviewActivityK2(KRT_AllPreviewActivityK instance) {
      KRT_AllPreviewActivityK_MembersInjector.injectPrefenrencHoyMyPreferenceManager(instance, singletonC.aK__WMyPreferenceManagerProvider.get());
      return instance;
    }

    /**
     * Injects the shared preference manager into this activity.
     */
    private KRT_MainActivitysK injectKRT_MainActivitysK2(KRT_MainActivitysK instance) {
      KRT_MainActivitysK_MembersInjector.injectPrefenrencHoyMyPreferenceManager(instance, singletonC.aK__WMyPreferenceManagerProvider.get());
      return instance;
    }

    /**
     * Injects the shared preference manager; if this is the first activity injected, this get() is
     * what creates the instance.
     */
    private KRT_SplashActivityK injectKRT_SplashActivityK2(KRT_SplashActivityK instance) {
      KRT_SplashActivityK_MembersInjector.injectPrefenrencHoyMyPreferenceManager(instance, singletonC.aK__WMyPreferenceManagerProvider.get());
      return instance;
    }

    /**
     * Injects the shared preference manager into this activity.
     */
    private KRT__CropActivityProfileK injectKRT__CropActivityProfileK2(
        KRT__CropActivityProfileK instance) {
      KRT__CropActivityProfileK_MembersInjector.injectPrefenrencHoyMyPreferenceManager(instance, singletonC.aK__WMyPreferenceManagerProvider.get());
      return instance;
    }

    /**
     * Injects the shared preference manager into this activity.
     */
    private KRT__TagCategoryActivityK injectKRT__TagCategoryActivityK2(
        KRT__TagCategoryActivityK instance) {
      KRT__TagCategoryActivityK_MembersInjector.injectPrefenrencHoyMyPreferenceManager(instance, singletonC.aK__WMyPreferenceManagerProvider.get());
      return instance;
    }

    /**
     * Injects the shared preference manager into this activity.
     */
    private MyUploadActivityK_PVCKN injectMyUploadActivityK_PVCKN2(
        MyUploadActivityK_PVCKN instance) {
      MyUploadActivityK_PVCKN_MembersInjector.injectPrefenrencHoyMyPreferenceManager(instance, singletonC.aK__WMyPreferenceManagerProvider.get());
      return instance;
    }

    /**
     * Injects the shared preference manager into this activity.
     */
    private MyUploadPreviewActivityK__PVCKN injectMyUploadPreviewActivityK__PVCKN2(
        MyUploadPreviewActivityK__PVCKN instance) {
      MyUploadPreviewActivityK__PVCKN_MembersInjector.injectPrefenrencHoyMyPreferenceManager(instance, singletonC.aK__WMyPreferenceManagerProvider.get());
      return instance;
    }

    /**
     * Injects the shared preference manager into this activity.
     */
    private OtherCategoryActivityK__AK injectOtherCategoryActivityK__AK2(
        OtherCategoryActivityK__AK instance) {
      OtherCategoryActivityK__AK_MembersInjector.injectPrefenrencHoyMyPreferenceManager(instance, singletonC.aK__WMyPreferenceManagerProvider.get());
      return instance;
    }

    /**
     * Injects the shared preference manager into this activity.
     */
    private QuitActivityK_KRT injectQuitActivityK_KRT2(QuitActivityK_KRT instance) {
      QuitActivityK_KRT_MembersInjector.injectPrefenrencHoyMyPreferenceManager(instance, singletonC.aK__WMyPreferenceManagerProvider.get());
      return instance;
    }

    /**
     * Injects the shared preference manager into this activity.
     */
    private StartActivityK__AK injectStartActivityK__AK2(StartActivityK__AK instance) {
      StartActivityK__AK_MembersInjector.injectPrefenrencHoyMyPreferenceManager(instance, singletonC.aK__WMyPreferenceManagerProvider.get());
      return instance;
    }

    /**
     * Injects the shared preference manager into this activity.
     */
    private UserPostActivityK_AK injectUserPostActivityK_AK2(UserPostActivityK_AK instance) {
      UserPostActivityK_AK_MembersInjector.injectPrefenrencHoyMyPreferenceManager(instance, singletonC.aK__WMyPreferenceManagerProvider.get());
      return instance;
    }

    /**
     * Injects the shared preference manager into this activity.
     */
    private VideoDetailLAActicityK_KRT injectVideoDetailLAActicityK_KRT2(
        VideoDetailLAActicityK_KRT instance) {
      VideoDetailLAActicityK_KRT_MembersInjector.injectPrefenrencHoyMyPreferenceManager(instance, singletonC.aK__WMyPreferenceManagerProvider.get());
      return instance;
    }

    /**
     * Injects the shared preference manager into this activity.
     */
    private VideoDetailPOActivityK_PVCKN injectVideoDetailPOActivityK_PVCKN2(
        VideoDetailPOActivityK_PVCKN instance) {
      VideoDetailPOActivityK_PVCKN_MembersInjector.injectPrefenrencHoyMyPreferenceManager(instance, singletonC.aK__WMyPreferenceManagerProvider.get());
      return instance;
    }

    /**
     * Injects the shared preference manager into this activity from the article package.
     */
    private ArticleDetailsActivityK_VGSD injectArticleDetailsActivityK_VGSD2(
        ArticleDetailsActivityK_VGSD instance) {
      ArticleDetailsActivityK_VGSD_MembersInjector.injectPrefenrencHoyMyPreferenceManager(instance, singletonC.aK__WMyPreferenceManagerProvider.get());
      return instance;
    }

    /**
     * Injects the shared preference manager into this activity from the article package.
     */
    private KRT_ArticleByTagK injectKRT_ArticleByTagK2(KRT_ArticleByTagK instance) {
      KRT_ArticleByTagK_MembersInjector.injectPrefenrencHoyMyPreferenceManager(instance, singletonC.aK__WMyPreferenceManagerProvider.get());
      return instance;
    }

    /**
     * Injects the shared preference manager into this activity.
     */
    private StatusFullVideoActivityK injectStatusFullVideoActivityK2(
        StatusFullVideoActivityK instance) {
      StatusFullVideoActivityK_MembersInjector.injectPrefenrencHoyMyPreferenceManager(instance, singletonC.aK__WMyPreferenceManagerProvider.get());
      return instance;
    }

    /**
     * Injects the shared preference manager into this activity.
     */
    private StatusViewPagerActivityK__KRT injectStatusViewPagerActivityK__KRT2(
        StatusViewPagerActivityK__KRT instance) {
      StatusViewPagerActivityK__KRT_MembersInjector.injectPrefenrencHoyMyPreferenceManager(instance, singletonC.aK__WMyPreferenceManagerProvider.get());
      return instance;
    }

    /**
     * Injects the shared preference manager into this activity.
     */
    private FullVideoActivityVideoOnlyK__AK injectFullVideoActivityVideoOnlyK__AK2(
        FullVideoActivityVideoOnlyK__AK instance) {
      FullVideoActivityVideoOnlyK__AK_MembersInjector.injectPrefenrencHoyMyPreferenceManager(instance, singletonC.aK__WMyPreferenceManagerProvider.get());
      return instance;
    }

    /**
     * Injects the shared preference manager into this activity.
     */
    private VideoOnlyActivityK_PVCKN injectVideoOnlyActivityK_PVCKN2(
        VideoOnlyActivityK_PVCKN instance) {
      VideoOnlyActivityK_PVCKN_MembersInjector.injectPrefenrencHoyMyPreferenceManager(instance, singletonC.aK__WMyPreferenceManagerProvider.get());
      return instance;
    }

    /**
     * Injects the shared preference manager into this sticker-pack activity.
     */
    private StickerPackListActivity_PVCKN injectStickerPackListActivity_PVCKN2(
        StickerPackListActivity_PVCKN instance) {
      StickerPackListActivity_PVCKN_MembersInjector.injectPrefenrencHoyMyPreferenceManager(instance, singletonC.aK__WMyPreferenceManagerProvider.get());
      return instance;
    }

    /**
     * Injects the shared preference manager into this sticker activity.
     */
    private WaStickerActivity__AK injectWaStickerActivity__AK2(WaStickerActivity__AK instance) {
      WaStickerActivity__AK_MembersInjector.injectPrefenrencHoyMyPreferenceManager(instance, singletonC.aK__WMyPreferenceManagerProvider.get());
      return instance;
    }

    /**
     * Injects the shared preference manager into this activity from the melterio package.
     */
    private AK_NV_SaveVideoFileActivity injectAK_NV_SaveVideoFileActivity2(
        AK_NV_SaveVideoFileActivity instance) {
      AK_NV_SaveVideoFileActivity_MembersInjector.injectPrefenrencHoyMyPreferenceManager(instance, singletonC.aK__WMyPreferenceManagerProvider.get());
      return instance;
    }

    /**
     * Injects the shared preference manager into this activity from the melterio package.
     */
    private NV_FullViewDataActivity_KRT injectNV_FullViewDataActivity_KRT2(
        NV_FullViewDataActivity_KRT instance) {
      NV_FullViewDataActivity_KRT_MembersInjector.injectPrefenrencHoyMyPreferenceManager(instance, singletonC.aK__WMyPreferenceManagerProvider.get());
      return instance;
    }

    /**
     * Injects the shared preference manager into this activity from the melterio package.
     */
    private NV_LibraryActivity_VGSD injectNV_LibraryActivity_VGSD2(NV_LibraryActivity_VGSD instance) {
      NV_LibraryActivity_VGSD_MembersInjector.injectPrefenrencHoyMyPreferenceManager(instance, singletonC.aK__WMyPreferenceManagerProvider.get());
      return instance;
    }

    /**
     * Injects the shared preference manager into this activity from the melterio package.
     */
    private NV_VideoEditorActivity__KRT injectNV_VideoEditorActivity__KRT2(
        NV_VideoEditorActivity__KRT instance) {
      NV_VideoEditorActivity__KRT_MembersInjector.injectPrefenrencHoyMyPreferenceManager(instance, singletonC.aK__WMyPreferenceManagerProvider.get());
      return instance;
    }

    /**
     * Injects the shared preference manager into this activity; every helper in this class sets
     * only this one field.
     */
    private WNV_AlbumdataActivity_AK injectWNV_AlbumdataActivity_AK2(
        WNV_AlbumdataActivity_AK instance) {
      WNV_AlbumdataActivity_AK_MembersInjector.injectPrefenrencHoyMyPreferenceManager(instance, singletonC.aK__WMyPreferenceManagerProvider.get());
      return instance;
    }
  }

  /**
   * Component for one fragment; it injects the shared preference manager into the listed fragment
   * types and builds view components for views inside the fragment.
   */
  private static final class FragmentCImpl extends AppControllerK_KRT_HiltComponents.FragmentC {
    private final DaggerAppControllerK_KRT_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(DaggerAppControllerK_KRT_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public void injectKRT__TabPopularFeedFaragmentK(
        KRT__TabPopularFeedFaragmentK kRT__TabPopularFeedFaragmentK) {
      injectKRT__TabPopularFeedFaragmentK2(kRT__TabPopularFeedFaragmentK);
    }

    @Override
    public void injectStatusFragmentK_VGSD(StatusFragmentK_VGSD statusFragmentK_VGSD) {
      injectStatusFragmentK_VGSD2(statusFragmentK_VGSD);
    }

    @Override
    public void injectHelpFragmentK_AK(HelpFragmentK_AK helpFragmentK_AK) {
      injectHelpFragmentK_AK2(helpFragmentK_AK);
    }

    @Override
    public void injectAK_VideoFragmentVideoOnlyK(
        AK_VideoFragmentVideoOnlyK aK_VideoFragmentVideoOnlyK) {
      injectAK_VideoFragmentVideoOnlyK2(aK_VideoFragmentVideoOnlyK);
    }

    @Override
    public void injectVideoFragmentK__PVCKN(VideoFragmentK__PVCKN videoFragmentK__PVCKN) {
      injectVideoFragmentK__PVCKN2(videoFragmentK__PVCKN);
    }

    /**
     * Returns the parent activity component's factory helper, so a fragment's view-model setup
     * uses the same empty key set and the same Application.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call still creates a new helper, because the activity method builds one per call.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Passes this fragment component along with its parents, so views inside the fragment can
     * reach every level of the chain.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Sets the preference manager on this fragment from the root's cache, the same instance the
     * host activity received.
     */
    private KRT__TabPopularFeedFaragmentK injectKRT__TabPopularFeedFaragmentK2(
        KRT__TabPopularFeedFaragmentK instance) {
      KRT__TabPopularFeedFaragmentK_MembersInjector.injectPrefenrencHoyMyPreferenceManager(instance, singletonC.aK__WMyPreferenceManagerProvider.get());
      return instance;
    }

    /**
     * Injects the shared preference manager into this fragment.
     */
    private StatusFragmentK_VGSD injectStatusFragmentK_VGSD2(StatusFragmentK_VGSD instance) {
      StatusFragmentK_VGSD_MembersInjector.injectPrefenrencHoyMyPreferenceManager(instance, singletonC.aK__WMyPreferenceManagerProvider.get());
      return instance;
    }

    /**
     * Injects the shared preference manager into this fragment.
     */
    private HelpFragmentK_AK injectHelpFragmentK_AK2(HelpFragmentK_AK instance) {
      HelpFragmentK_AK_MembersInjector.injectPrefenrencHoyMyPreferenceManager(instance, singletonC.aK__WMyPreferenceManagerProvider.get());
      return instance;
    }

    /**
     * Injects the shared preference manager into this fragment.
     */
    private AK_VideoFragmentVideoOnlyK injectAK_VideoFragmentVideoOnlyK2(
        AK_VideoFragmentVideoOnlyK instance) {
      AK_VideoFragmentVideoOnlyK_MembersInjector.injectPrefenrencHoyMyPreferenceManager(instance, singletonC.aK__WMyPreferenceManagerProvider.get());
      return instance;
    }

    /**
     * Injects the shared preference manager into this fragment; fragments and activities get the
     * same root-level object.
     */
    private VideoFragmentK__PVCKN injectVideoFragmentK__PVCKN2(VideoFragmentK__PVCKN instance) {
      VideoFragmentK__PVCKN_MembersInjector.injectPrefenrencHoyMyPreferenceManager(instance, singletonC.aK__WMyPreferenceManagerProvider.get());
      return instance;
    }
  }

  /**
   * Component for a view hosted directly by an activity; it keeps links to its parents and defines
   * no injection methods.
   */
  private static final class ViewCImpl extends AppControllerK_KRT_HiltComponents.ViewC {
    private final DaggerAppControllerK_KRT_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(DaggerAppControllerK_KRT_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Component for view models under one retained scope; it holds parent links and exposes the
   * view-model map.
   */
  private static final class ViewModelCImpl extends AppControllerK_KRT_HiltComponents.ViewModelC {
    private final DaggerAppControllerK_KRT_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    private ViewModelCImpl(DaggerAppControllerK_KRT_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Returns an empty map, so no view model can be looked up by key through this component; this
     * lines up with the empty key set from getViewModelKeys.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      return Collections.<String, Provider<ViewModel>>emptyMap();
    }
  }

  /**
   * Component for a view inside a fragment; it holds links to all four parents and defines no
   * injection methods.
   */
  private static final class ViewWithFragmentCImpl extends AppControllerK_KRT_HiltComponents.ViewWithFragmentC {
    private final DaggerAppControllerK_KRT_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * Self reference, kept like the other components' self fields; nothing in this class reads it.
     */
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(DaggerAppControllerK_KRT_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }
}
