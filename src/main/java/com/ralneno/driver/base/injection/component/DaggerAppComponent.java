/*
 * Dagger component for the whole app, built from an AppModule; its one accessor returns the
 * module's Context.
 */
package com.ralneno.driver.base.injection.component;

import android.content.Context;

import com.ralneno.driver.base.injection.module.AppModule;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The application-wide graph. The context is @Singleton, so it is provided once and cached.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> providesContextProvider;

  private DaggerAppComponent(AppModule appModuleParam) {
    // DoubleCheck makes providesContext run at most once, on the first context() call, even with
    // several threads; a null result throws.
    this.providesContextProvider = DoubleCheck.provider((Provider<Context>)
        () -> Preconditions.checkNotNullFromProvides(appModuleParam.providesContext()));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public Context context() {
    return providesContextProvider.get();
  }

  /**
   * appModule must be set before build().
   */
  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // Setting null throws at once, and build() throws IllegalStateException if appModule was
      // never set.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new DaggerAppComponent(appModule);
    }
  }
}
