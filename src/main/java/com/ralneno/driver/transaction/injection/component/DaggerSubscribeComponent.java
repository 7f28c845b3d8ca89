/*
 * Wires the subscription screens, giving each one its own presenter: SubscribeFragment gets a
 * SubscribePresenter, AddSubLineActivity a SubLinePresenter, and SubLineListActivity a
 * SubLineDetailPresenter. Every presenter takes a lifecycle provider and a context from the
 * required ActivityComponent, then one or more services. A service is made by creating its
 * implementation, filling its repository fields with new repositories, and passing it through its
 * module's provides method. Nothing is cached, so each get method and each inject call builds a
 * new object graph from scratch. Instances come only from builder(), which defaults all four
 * modules but requires an ActivityComponent.
 */
package com.ralneno.driver.transaction.injection.component;

import com.ralneno.driver.base.injection.component.ActivityComponent;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.base.ui.activity.BaseMvpActivity_MembersInjector;
import com.ralneno.driver.base.ui.fragment.BaseMVPFragment_MembersInjector;
import com.ralneno.driver.provider.data.repository.AddressRepository;
import com.ralneno.driver.provider.data.repository.CarTypeRepository;
import com.ralneno.driver.provider.data.repository.GoodsTypeRepository;
import com.ralneno.driver.provider.injection.module.AddressModule;
import com.ralneno.driver.provider.injection.module.AddressModule_ProvidesAddressServiceFactory;
import com.ralneno.driver.provider.injection.module.CartTypeModule;
import com.ralneno.driver.provider.injection.module.CartTypeModule_ProvidesAddressServiceFactory;
import com.ralneno.driver.provider.injection.module.GoodsTypeModule;
import com.ralneno.driver.provider.injection.module.GoodsTypeModule_ProvidesGoodsTypeServiceFactory;
import com.ralneno.driver.provider.service.AddressService;
import com.ralneno.driver.provider.service.CarTypeService;
import com.ralneno.driver.provider.service.GoodsTypeService;
import com.ralneno.driver.provider.service.impl.AddressServiceImpl;
import com.ralneno.driver.provider.service.impl.AddressServiceImpl_Factory;
import com.ralneno.driver.provider.service.impl.AddressServiceImpl_MembersInjector;
import com.ralneno.driver.provider.service.impl.CartTypeServiceImpl;
import com.ralneno.driver.provider.service.impl.CartTypeServiceImpl_Factory;
import com.ralneno.driver.provider.service.impl.CartTypeServiceImpl_MembersInjector;
import com.ralneno.driver.provider.service.impl.GoodsTypeServiceImpl;
import com.ralneno.driver.provider.service.impl.GoodsTypeServiceImpl_Factory;
import com.ralneno.driver.provider.service.impl.GoodsTypeServiceImpl_MembersInjector;
import com.ralneno.driver.transaction.data.repository.subscribe.SubscribeRepository;
import com.ralneno.driver.transaction.injection.module.SubscribeModule;
import com.ralneno.driver.transaction.injection.module.SubscribeModule_ProvidesSubscribeServiceFactory;
import com.ralneno.driver.transaction.presenter.subscribe.SubLineDetailPresenter;
import com.ralneno.driver.transaction.presenter.subscribe.SubLineDetailPresenter_Factory;
import com.ralneno.driver.transaction.presenter.subscribe.SubLineDetailPresenter_MembersInjector;
import com.ralneno.driver.transaction.presenter.subscribe.SubLinePresenter;
import com.ralneno.driver.transaction.presenter.subscribe.SubLinePresenter_Factory;
import com.ralneno.driver.transaction.presenter.subscribe.SubLinePresenter_MembersInjector;
import com.ralneno.driver.transaction.presenter.subscribe.SubscribePresenter;
import com.ralneno.driver.transaction.presenter.subscribe.SubscribePresenter_Factory;
import com.ralneno.driver.transaction.presenter.subscribe.SubscribePresenter_MembersInjector;
import com.ralneno.driver.transaction.service.subscribe.SubscribeService;
import com.ralneno.driver.transaction.service.subscribe.impl.SubscribeServiceImpl;
import com.ralneno.driver.transaction.service.subscribe.impl.SubscribeServiceImpl_Factory;
import com.ralneno.driver.transaction.service.subscribe.impl.SubscribeServiceImpl_MembersInjector;
import com.ralneno.driver.transaction.ui.activity.subscribe.AddSubLineActivity;
import com.ralneno.driver.transaction.ui.activity.subscribe.SubLineListActivity;
import com.ralneno.driver.transaction.ui.fragment.SubscribeFragment;

import dagger.internal.Preconditions;

public final class DaggerSubscribeComponent implements SubscribeComponent {
  /**
   * Only source of the lifecycle provider and context set on all three presenters; build() refuses
   * to proceed if it was never set.
   */
  private final ActivityComponent activityComponent;

  /**
   * The four modules are used only as receivers of their provides methods; each defaults to a new
   * instance in build() when the builder was given none.
   */
  private final SubscribeModule subscribeModule;

  private final AddressModule addressModule;

  private final CartTypeModule cartTypeModule;

  private final GoodsTypeModule goodsTypeModule;

  private DaggerSubscribeComponent(SubscribeModule subscribeModuleParam,
      AddressModule addressModuleParam, CartTypeModule cartTypeModuleParam,
      GoodsTypeModule goodsTypeModuleParam, ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.subscribeModule = subscribeModuleParam;
    this.addressModule = addressModuleParam;
    this.cartTypeModule = cartTypeModuleParam;
    this.goodsTypeModule = goodsTypeModuleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds the implementation and sets its three repository fields; a fresh SubscribeServiceImpl
   * results from every call.
   */
  private SubscribeServiceImpl getSubscribeServiceImpl() {
    return injectSubscribeServiceImpl(SubscribeServiceImpl_Factory.newInstance());
  }

  /**
   * Called by all three presenter injectors, and each call makes a separate service with separate
   * repositories, so presenters never share one SubscribeService.
   */
  private SubscribeService getSubscribeService() {
    return SubscribeModule_ProvidesSubscribeServiceFactory.providesSubscribeService(subscribeModule, getSubscribeServiceImpl());
  }

  private SubscribePresenter getSubscribePresenter() {
    return injectSubscribePresenter(SubscribePresenter_Factory.newInstance());
  }

  /**
   * Address and car-type services follow the same two-step pattern: factory instance, then
   * repository field, then the module's provides method.
   */
  private AddressServiceImpl getAddressServiceImpl() {
    return injectAddressServiceImpl(AddressServiceImpl_Factory.newInstance());
  }

  private AddressService getAddressService() {
    return AddressModule_ProvidesAddressServiceFactory.providesAddressService(addressModule, getAddressServiceImpl());
  }

  private CartTypeServiceImpl getCartTypeServiceImpl() {
    return injectCartTypeServiceImpl(CartTypeServiceImpl_Factory.newInstance());
  }

  /**
   * The car-type service is obtained through the CartTypeModule factory method named
   * providesAddressService, with the CartTypeServiceImpl as its argument; the result is typed
   * CarTypeService.
   */
  private CarTypeService getCarTypeService() {
    return CartTypeModule_ProvidesAddressServiceFactory.providesAddressService(cartTypeModule, getCartTypeServiceImpl());
  }

  /**
   * Used only by injectAddSubLineActivity; one new presenter per call.
   */
  private SubLinePresenter getSubLinePresenter() {
    return injectSubLinePresenter(SubLinePresenter_Factory.newInstance());
  }

  private GoodsTypeServiceImpl getGoodsTypeServiceImpl() {
    return injectGoodsTypeServiceImpl(GoodsTypeServiceImpl_Factory.newInstance());
  }

  /**
   * Only SubLineDetailPresenter needs a GoodsTypeService, so this chain runs only when a
   * SubLineListActivity is injected.
   */
  private GoodsTypeService getGoodsTypeService() {
    return GoodsTypeModule_ProvidesGoodsTypeServiceFactory.providesGoodsTypeService(goodsTypeModule, getGoodsTypeServiceImpl());
  }

  private SubLineDetailPresenter getSubLineDetailPresenter() {
    return injectSubLineDetailPresenter(SubLineDetailPresenter_Factory.newInstance());
  }

  /**
   * The three inject overrides are the component's entry points; each delegates to a private
   * method that sets the screen's presenter field.
   */
  @Override
  public void inject(SubscribeFragment subscribeFragment) {
    injectSubscribeFragment(subscribeFragment);
  }

  @Override
  public void inject(AddSubLineActivity addSubLineActivity) {
    injectAddSubLineActivity(addSubLineActivity);
  }

  @Override
  public void inject(SubLineListActivity subLineListActivity) {
    injectSubLineListActivity(subLineListActivity);
  }

  private SubscribeServiceImpl injectSubscribeServiceImpl(SubscribeServiceImpl instance) {
    // Three repositories are created here, and AddressRepository and CarTypeRepository are also
    // created separately for AddressServiceImpl and CartTypeServiceImpl, so those services each
    // hold their own repository objects rather than shared ones.
    SubscribeServiceImpl_MembersInjector.injectRepository(instance, new SubscribeRepository());
    SubscribeServiceImpl_MembersInjector.injectAddressRepository(instance, new AddressRepository());
    SubscribeServiceImpl_MembersInjector.injectCartTypeRepository(instance, new CarTypeRepository());
    return instance;
  }

  private SubscribePresenter injectSubscribePresenter(SubscribePresenter instance) {
    // Base presenter fields are set first. A null from lifecycleProvider() or context() makes
    // checkNotNull throw NullPointerException with the message shown, failing injection at once
    // instead of leaving a null field.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    SubscribePresenter_MembersInjector.injectSubscribeService(instance, getSubscribeService());
    return instance;
  }

  /**
   * The fragment's presenter field comes from its MVP fragment base class, not from
   * SubscribeFragment itself.
   */
  private SubscribeFragment injectSubscribeFragment(SubscribeFragment instance) {
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, getSubscribePresenter());
    return instance;
  }

  private AddressServiceImpl injectAddressServiceImpl(AddressServiceImpl instance) {
    AddressServiceImpl_MembersInjector.injectRepository(instance, new AddressRepository());
    return instance;
  }

  private CartTypeServiceImpl injectCartTypeServiceImpl(CartTypeServiceImpl instance) {
    CartTypeServiceImpl_MembersInjector.injectRepository(instance, new CarTypeRepository());
    return instance;
  }

  /**
   * This presenter needs the most dependencies: after the two base fields it gets an address
   * service, a subscribe service and a car-type service, each built fresh by its get method.
   */
  private SubLinePresenter injectSubLinePresenter(SubLinePresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    SubLinePresenter_MembersInjector.injectAddressService(instance, getAddressService());
    SubLinePresenter_MembersInjector.injectSubscribeService(instance, getSubscribeService());
    SubLinePresenter_MembersInjector.injectCartTypeService(instance, getCarTypeService());
    return instance;
  }

  /**
   * The activity's presenter field is set through the MVP activity base class.
   */
  private AddSubLineActivity injectAddSubLineActivity(AddSubLineActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getSubLinePresenter());
    return instance;
  }

  private GoodsTypeServiceImpl injectGoodsTypeServiceImpl(GoodsTypeServiceImpl instance) {
    GoodsTypeServiceImpl_MembersInjector.injectRepository(instance, new GoodsTypeRepository());
    return instance;
  }

  /**
   * Gets the base fields, then a new subscribe service and a new goods-type service.
   */
  private SubLineDetailPresenter injectSubLineDetailPresenter(SubLineDetailPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    SubLineDetailPresenter_MembersInjector.injectSubscribeService(instance, getSubscribeService());
    SubLineDetailPresenter_MembersInjector.injectGoodsTypeService(instance, getGoodsTypeService());
    return instance;
  }

  /**
   * SubLineListActivity receives a SubLineDetailPresenter, not a SubLinePresenter; changing which
   * presenter a screen gets means changing the get call in its injector.
   */
  private SubLineListActivity injectSubLineListActivity(SubLineListActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getSubLineDetailPresenter());
    return instance;
  }

  /**
   * Collects the modules and the ActivityComponent; any field left null here is either defaulted
   * or rejected in build().
   */
  public static final class Builder {
    private SubscribeModule subscribeModule;

    private AddressModule addressModule;

    private CartTypeModule cartTypeModule;

    private GoodsTypeModule goodsTypeModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder subscribeModule(SubscribeModule subscribeModule) {
      // Each setter throws NullPointerException on null, so a module stays unset only when its
      // setter is never called.
      this.subscribeModule = Preconditions.checkNotNull(subscribeModule);
      return this;
    }

    public Builder addressModule(AddressModule addressModule) {
      this.addressModule = Preconditions.checkNotNull(addressModule);
      return this;
    }

    public Builder cartTypeModule(CartTypeModule cartTypeModule) {
      this.cartTypeModule = Preconditions.checkNotNull(cartTypeModule);
      return this;
    }

    public Builder goodsTypeModule(GoodsTypeModule goodsTypeModule) {
      this.goodsTypeModule = Preconditions.checkNotNull(goodsTypeModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    /**
     * Example: builder().activityComponent(ac).build() creates all four default modules and
     * succeeds; omitting activityComponent makes checkBuilderRequirement throw
     * IllegalStateException even though every module was defaulted.
     */
    public SubscribeComponent build() {
      if (subscribeModule == null) {
        this.subscribeModule = new SubscribeModule();
      }
      if (addressModule == null) {
        this.addressModule = new AddressModule();
      }
      if (cartTypeModule == null) {
        this.cartTypeModule = new CartTypeModule();
      }
      if (goodsTypeModule == null) {
        this.goodsTypeModule = new GoodsTypeModule();
      }
      // The ActivityComponent check runs after the module defaults, so a missing ActivityComponent
      // is reported even when every module was set explicitly.
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerSubscribeComponent(subscribeModule, addressModule, cartTypeModule, goodsTypeModule, activityComponent);
    }
  }
}
