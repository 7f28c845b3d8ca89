/*
 * Wires the call-record screens: inject hands a CallRecordActivity or CallRecordFragment a newly
 * built CallRecordPresenter. That presenter receives a lifecycle provider and a context from the
 * required ActivityComponent, plus an MService and a GoodsService. Each service is made by
 * creating its implementation, setting its repository field to a new repository, and passing it
 * through the matching module's provides method. Nothing is cached, so every inject call builds a
 * fresh presenter, fresh services and fresh repositories. Instances come only from builder(),
 * which supplies default modules but insists on an ActivityComponent.
 */
package com.ralneno.driver.transaction.injection.component;

import com.ralneno.driver.base.injection.component.ActivityComponent;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.base.ui.activity.BaseMvpActivity_MembersInjector;
import com.ralneno.driver.base.ui.fragment.BaseMVPFragment_MembersInjector;
import com.ralneno.driver.transaction.data.repository.MRepository;
import com.ralneno.driver.transaction.data.repository.goods.GoodsRepository;
import com.ralneno.driver.transaction.injection.module.GoodsModule;
import com.ralneno.driver.transaction.injection.module.GoodsModule_ProvidesGoodsServiceFactory;
import com.ralneno.driver.transaction.injection.module.MModule;
import com.ralneno.driver.transaction.injection.module.MModule_ProvidesMServiceFactory;
import com.ralneno.driver.transaction.presenter.CallRecordPresenter;
import com.ralneno.driver.transaction.presenter.CallRecordPresenter_Factory;
import com.ralneno.driver.transaction.presenter.CallRecordPresenter_MembersInjector;
import com.ralneno.driver.transaction.service.MService;
import com.ralneno.driver.transaction.service.goods.GoodsService;
import com.ralneno.driver.transaction.service.goods.impl.GoodsServiceImpl;
import com.ralneno.driver.transaction.service.goods.impl.GoodsServiceImpl_Factory;
import com.ralneno.driver.transaction.service.goods.impl.GoodsServiceImpl_MembersInjector;
import com.ralneno.driver.transaction.service.impl.MServiceImpl;
import com.ralneno.driver.transaction.service.impl.MServiceImpl_Factory;
import com.ralneno.driver.transaction.service.impl.MServiceImpl_MembersInjector;
import com.ralneno.driver.transaction.ui.activity.CallRecordActivity;
import com.ralneno.driver.transaction.ui.fragment.CallRecordFragment;

import dagger.internal.Preconditions;

public final class DaggerMComponent implements MComponent {
  /**
   * Source of the lifecycle provider and context given to every presenter; build() will not create
   * the component without it.
   */
  private final ActivityComponent activityComponent;

  /**
   * Both modules are only used as the receiver of their provides method, which turns an
   * implementation into the service interface; build() substitutes a new module when none was set.
   */
  private final MModule mModule;

  private final GoodsModule goodsModule;

  private DaggerMComponent(GoodsModule goodsModuleParam, MModule mModuleParam,
      ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.mModule = mModuleParam;
    this.goodsModule = goodsModuleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Two steps run on every call: the no-argument factory creates the object, then its repository
   * field is set, so no MServiceImpl is shared between presenters.
   */
  private MServiceImpl getMServiceImpl() {
    return injectMServiceImpl(MServiceImpl_Factory.newInstance());
  }

  private MService getMService() {
    return MModule_ProvidesMServiceFactory.providesMService(mModule, getMServiceImpl());
  }

  private GoodsServiceImpl getGoodsServiceImpl() {
    return injectGoodsServiceImpl(GoodsServiceImpl_Factory.newInstance());
  }

  private GoodsService getGoodsService() {
    return GoodsModule_ProvidesGoodsServiceFactory.providesGoodsService(goodsModule, getGoodsServiceImpl());
  }

  /**
   * The activity and fragment paths each call this and get their own presenter; nothing here keeps
   * a presenter between injections.
   */
  private CallRecordPresenter getCallRecordPresenter() {
    return injectCallRecordPresenter(CallRecordPresenter_Factory.newInstance());
  }

  @Override
  public void inject(CallRecordActivity callRecordActivity) {
    injectCallRecordActivity(callRecordActivity);
  }

  @Override
  public void inject(CallRecordFragment callRecordFragment) {
    injectCallRecordFragment(callRecordFragment);
  }

  private MServiceImpl injectMServiceImpl(MServiceImpl instance) {
    MServiceImpl_MembersInjector.injectMRepository(instance, new MRepository());
    return instance;
  }

  private GoodsServiceImpl injectGoodsServiceImpl(GoodsServiceImpl instance) {
    GoodsServiceImpl_MembersInjector.injectGoodsRepository(instance, new GoodsRepository());
    return instance;
  }

  private CallRecordPresenter injectCallRecordPresenter(CallRecordPresenter instance) {
    // Base presenter fields are set before the services. If lifecycleProvider() or context()
    // returns null, checkNotNull throws NullPointerException with this message, so injection fails
    // at once instead of leaving a null field.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    CallRecordPresenter_MembersInjector.injectMService(instance, getMService());
    CallRecordPresenter_MembersInjector.injectGoodsService(instance, getGoodsService());
    return instance;
  }

  /**
   * Sets the presenter field declared by the activity's MVP base class; the fragment method below
   * does the same through the fragment base.
   */
  private CallRecordActivity injectCallRecordActivity(CallRecordActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getCallRecordPresenter());
    return instance;
  }

  private CallRecordFragment injectCallRecordFragment(CallRecordFragment instance) {
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, getCallRecordPresenter());
    return instance;
  }

  public static final class Builder {
    private GoodsModule goodsModule;

    private MModule mModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder goodsModule(GoodsModule goodsModule) {
      // Each setter throws NullPointerException on null, so a module can only stay unset by not
      // calling its setter, and build() then fills in the default.
      this.goodsModule = Preconditions.checkNotNull(goodsModule);
      return this;
    }

    public Builder mModule(MModule mModule) {
      this.mModule = Preconditions.checkNotNull(mModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    /**
     * Example: builder().activityComponent(ac).build() creates a new GoodsModule and a new
     * MModule; builder().build() without activityComponent makes checkBuilderRequirement throw
     * IllegalStateException.
     */
    public MComponent build() {
      if (goodsModule == null) {
        this.goodsModule = new GoodsModule();
      }
      if (mModule == null) {
        this.mModule = new MModule();
      }
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerMComponent(goodsModule, mModule, activityComponent);
    }
  }
}
