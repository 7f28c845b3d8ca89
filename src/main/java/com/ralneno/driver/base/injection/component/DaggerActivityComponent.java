/*
 * Dagger component for one screen, holding the two modules and the AppComponent given to its
 * Builder. activity() and lifecycleProvider() call the module's provide method again on every
 * request, with no caching, and throw on a null result. context() is passed on to the
 * AppComponent.
 */
package com.ralneno.driver.base.injection.component;

import android.app.Activity;
import android.content.Context;

import com.ralneno.driver.base.injection.module.ActivityModule;
import com.ralneno.driver.base.injection.module.LifecycleModule;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Preconditions;

/**
 * One graph per screen. Activity and lifecycle come from the modules given to the builder, the
 * context from the AppComponent it depends on.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  private final ActivityModule activityModule;

  private final LifecycleModule lifecycleModule;

  private final AppComponent appComponent;

  private DaggerActivityComponent(ActivityModule activityModuleParam,
      LifecycleModule lifecycleModuleParam, AppComponent appComponentParam) {
    this.activityModule = activityModuleParam;
    this.lifecycleModule = lifecycleModuleParam;
    this.appComponent = appComponentParam;
  }

  /**
   * builder() is the only way in, as the constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public Activity activity() {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(activityModule.providesActivity());
  }

  @Override
  public Context context() {
    // The AppComponent's context is checked again here, so a null from it throws too.
    return Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LifecycleProvider<?> lifecycleProvider() {
    return Preconditions.checkNotNullFromProvides(lifecycleModule.providesLifecycleProvider());
  }

  /**
   * All three parts must be set before build().
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private LifecycleModule lifecycleModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Builder setters throw at once on null rather than at build().
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder lifecycleModule(LifecycleModule lifecycleModule) {
      this.lifecycleModule = Preconditions.checkNotNull(lifecycleModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ActivityComponent build() {
      // Throws IllegalStateException naming the first part that was never set.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(lifecycleModule, LifecycleModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerActivityComponent(activityModule, lifecycleModule, appComponent);
    }
  }
}
