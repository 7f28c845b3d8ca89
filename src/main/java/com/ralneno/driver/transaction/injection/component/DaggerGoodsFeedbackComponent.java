/*
 * Gives the goods feedback screen its presenter. Injecting a GoodsFeedbackActivity creates a new
 * GoodsFeedbackPresenter and sets its lifecycle provider and context from the parent
 * ActivityComponent. It then builds a FeedbackServiceImpl with a new FeedbackRepository and passes
 * it through the module's providesGoodsFeedbackService. No object is cached, so each injection
 * builds a fresh presenter, service and repository.
 */
package com.ralneno.driver.transaction.injection.component;

import com.ralneno.driver.base.injection.component.ActivityComponent;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.base.ui.activity.BaseMvpActivity_MembersInjector;
import com.ralneno.driver.transaction.data.repository.feedback.FeedbackRepository;
import com.ralneno.driver.transaction.injection.GoodsFeedbackModule;
import com.ralneno.driver.transaction.injection.GoodsFeedbackModule_ProvidesGoodsFeedbackServiceFactory;
import com.ralneno.driver.transaction.presenter.goods.GoodsFeedbackPresenter;
import com.ralneno.driver.transaction.presenter.goods.GoodsFeedbackPresenter_Factory;
import com.ralneno.driver.transaction.presenter.goods.GoodsFeedbackPresenter_MembersInjector;
import com.ralneno.driver.transaction.service.feedback.FeedbackService;
import com.ralneno.driver.transaction.service.feedback.impl.FeedbackServiceImpl;
import com.ralneno.driver.transaction.service.feedback.impl.FeedbackServiceImpl_Factory;
import com.ralneno.driver.transaction.service.feedback.impl.FeedbackServiceImpl_MembersInjector;
import com.ralneno.driver.transaction.ui.activity.goods.GoodsFeedbackActivity;

import dagger.internal.Preconditions;

public final class DaggerGoodsFeedbackComponent implements GoodsFeedbackComponent {
  /**
   * Parent component; it is asked for the lifecycle provider and context each time a presenter is
   * built.
   */
  private final ActivityComponent activityComponent;

  private final GoodsFeedbackModule goodsFeedbackModule;

  private DaggerGoodsFeedbackComponent(
    GoodsFeedbackModule goodsFeedbackModuleParam,
      ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.goodsFeedbackModule = goodsFeedbackModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private FeedbackServiceImpl getFeedbackServiceImpl() {
    // Each call builds a new implementation and a new FeedbackRepository for it.
    return injectFeedbackServiceImpl(FeedbackServiceImpl_Factory.newInstance());
  }

  private FeedbackService getFeedbackService() {
    // The static helper throws NullPointerException if the module returns null, so a presenter
    // never receives a null service.
    return GoodsFeedbackModule_ProvidesGoodsFeedbackServiceFactory.providesGoodsFeedbackService(goodsFeedbackModule, getFeedbackServiceImpl());
  }

  private GoodsFeedbackPresenter getGoodsFeedbackPresenter() {
    return injectGoodsFeedbackPresenter(GoodsFeedbackPresenter_Factory.newInstance());
  }

  @Override
  public void inject(GoodsFeedbackActivity goodsFeedbackActivity) {
    // Calling this again builds and sets a second, separate presenter on the activity.
    injectGoodsFeedbackActivity(goodsFeedbackActivity);
  }

  private FeedbackServiceImpl injectFeedbackServiceImpl(FeedbackServiceImpl instance) {
    FeedbackServiceImpl_MembersInjector.injectFeedbackRepository(instance, new FeedbackRepository());
    return instance;
  }

  private GoodsFeedbackPresenter injectGoodsFeedbackPresenter(GoodsFeedbackPresenter instance) {
    // Base presenter fields are set before the feedback service. A null lifecycle provider or
    // context from the parent stops injection with NullPointerException.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    GoodsFeedbackPresenter_MembersInjector.injectFeedBackService(instance, getFeedbackService());
    return instance;
  }

  private GoodsFeedbackActivity injectGoodsFeedbackActivity(GoodsFeedbackActivity instance) {
    // The presenter reaches the activity through the base activity's mPresenter field.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getGoodsFeedbackPresenter());
    return instance;
  }

  /**
   * Only the parent component must be supplied; the module is optional and null arguments to
   * either setter throw at once.
   */
  public static final class Builder {
    private GoodsFeedbackModule goodsFeedbackModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder goodsFeedbackModule(GoodsFeedbackModule goodsFeedbackModule) {
      this.goodsFeedbackModule = Preconditions.checkNotNull(goodsFeedbackModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public GoodsFeedbackComponent build() {
      if (goodsFeedbackModule == null) {
        // An unset module defaults to one created with its no-argument constructor.
        this.goodsFeedbackModule = new GoodsFeedbackModule();
      }
      // Throws IllegalStateException when activityComponent(...) was never called.
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerGoodsFeedbackComponent(goodsFeedbackModule, activityComponent);
    }
  }
}
