/*
 * Builds the object graph for the car screens by hand. Each inject method takes an activity and
 * creates a new presenter for it. It fills the presenter's base fields from the parent
 * ActivityComponent and its service fields from the private getters, then stores the presenter on
 * the activity. Each service getter creates an implementation, gives it a new repository and
 * passes it through its module's provides method, which rejects a null result. Nothing here keeps
 * a built object, so every inject call rebuilds the whole chain. A component is made through
 * Builder, which needs an ActivityComponent and fills in a default for any module left unset.
 */
package com.ralneno.driver.provider.injection.component;

import com.ralneno.driver.base.injection.component.ActivityComponent;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.base.ui.activity.BaseMvpActivity_MembersInjector;
import com.ralneno.driver.base.ui.activity.BaseTakePhotoActivity_MembersInjector;
import com.ralneno.driver.provider.data.repository.AuditRepository;
import com.ralneno.driver.provider.data.repository.CarRepository;
import com.ralneno.driver.provider.data.repository.CarTypeRepository;
import com.ralneno.driver.provider.data.repository.GoodsTypeRepository;
import com.ralneno.driver.provider.injection.module.AuditModule;
import com.ralneno.driver.provider.injection.module.AuditModule_ProvidesAuditServiceFactory;
import com.ralneno.driver.provider.injection.module.CarModule;
import com.ralneno.driver.provider.injection.module.CarModule_ProvidesCarServiceFactory;
import com.ralneno.driver.provider.injection.module.CartTypeModule;
import com.ralneno.driver.provider.injection.module.CartTypeModule_ProvidesAddressServiceFactory;
import com.ralneno.driver.provider.injection.module.GoodsTypeModule;
import com.ralneno.driver.provider.injection.module.GoodsTypeModule_ProvidesGoodsTypeServiceFactory;
import com.ralneno.driver.provider.presenter.CarDetailPresenter;
import com.ralneno.driver.provider.presenter.CarDetailPresenter_Factory;
import com.ralneno.driver.provider.presenter.CarDetailPresenter_MembersInjector;
import com.ralneno.driver.provider.presenter.CarInfoPresenter;
import com.ralneno.driver.provider.presenter.CarInfoPresenter_Factory;
import com.ralneno.driver.provider.presenter.CarInfoPresenter_MembersInjector;
import com.ralneno.driver.provider.presenter.SelCarPresenter;
import com.ralneno.driver.provider.presenter.SelCarPresenter_Factory;
import com.ralneno.driver.provider.presenter.SelCarPresenter_MembersInjector;
import com.ralneno.driver.provider.service.AuditService;
import com.ralneno.driver.provider.service.CarService;
import com.ralneno.driver.provider.service.CarTypeService;
import com.ralneno.driver.provider.service.GoodsTypeService;
import com.ralneno.driver.provider.service.impl.AuditServiceImpl;
import com.ralneno.driver.provider.service.impl.AuditServiceImpl_Factory;
import com.ralneno.driver.provider.service.impl.AuditServiceImpl_MembersInjector;
import com.ralneno.driver.provider.service.impl.CarServiceImpl;
import com.ralneno.driver.provider.service.impl.CarServiceImpl_Factory;
import com.ralneno.driver.provider.service.impl.CarServiceImpl_MembersInjector;
import com.ralneno.driver.provider.service.impl.CartTypeServiceImpl;
import com.ralneno.driver.provider.service.impl.CartTypeServiceImpl_Factory;
import com.ralneno.driver.provider.service.impl.CartTypeServiceImpl_MembersInjector;
import com.ralneno.driver.provider.service.impl.GoodsTypeServiceImpl;
import com.ralneno.driver.provider.service.impl.GoodsTypeServiceImpl_Factory;
import com.ralneno.driver.provider.service.impl.GoodsTypeServiceImpl_MembersInjector;
import com.ralneno.driver.provider.ui.activity.car.CarAuditActivity;
import com.ralneno.driver.provider.ui.activity.car.CarInfoActivity;
import com.ralneno.driver.provider.ui.activity.car.SelectCarActivity;
import com.ralneno.driver.provider.ui.activity.car.SelectManyActivity;

import dagger.internal.Preconditions;

public final class DaggerCarComponent implements CarComponent {
  /**
   * Parent component that supplies the lifecycle provider and context to every presenter built
   * here; it is queried again on each inject call, not read once.
   */
  private final ActivityComponent activityComponent;

  /**
   * Modules handed to the provides factories; the builder supplies a no-argument instance for any
   * module not set, so none of these is null.
   */
  private final CartTypeModule cartTypeModule;

  private final GoodsTypeModule goodsTypeModule;

  private final CarModule carModule;

  private final AuditModule auditModule;

  /**
   * Private so callers must go through Builder, which has already rejected null arguments and
   * filled in the default modules.
   */
  private DaggerCarComponent(
      AuditModule auditModuleParam,
      CartTypeModule cartTypeModuleParam,
      GoodsTypeModule goodsTypeModuleParam,
      CarModule carModuleParam,
      ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.cartTypeModule = cartTypeModuleParam;
    this.goodsTypeModule = goodsTypeModuleParam;
    this.carModule = carModuleParam;
    this.auditModule = auditModuleParam;
  }

  /**
   * Starting point for every component; a typical call is
   * builder().activityComponent(parent).build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a CartTypeServiceImpl and injects its repository; getCarTypeService then passes it to
   * the module, and the presenter receives whatever object the module returns.
   */
  private CartTypeServiceImpl getCartTypeServiceImpl() {
    return injectCartTypeServiceImpl(CartTypeServiceImpl_Factory.newInstance());
  }

  /**
   * Called once by each presenter that needs it (CarInfoPresenter, CarDetailPresenter and
   * SelCarPresenter), so each presenter gets its own chain backed by a separate CarTypeRepository.
   */
  private CarTypeService getCarTypeService() {
    return CartTypeModule_ProvidesAddressServiceFactory.providesAddressService(
        cartTypeModule, getCartTypeServiceImpl());
  }

  private GoodsTypeServiceImpl getGoodsTypeServiceImpl() {
    return injectGoodsTypeServiceImpl(GoodsTypeServiceImpl_Factory.newInstance());
  }

  /**
   * Used only by CarInfoPresenter and SelCarPresenter; CarDetailPresenter takes no goods-type
   * service.
   */
  private GoodsTypeService getGoodsTypeService() {
    return GoodsTypeModule_ProvidesGoodsTypeServiceFactory.providesGoodsTypeService(
        goodsTypeModule, getGoodsTypeServiceImpl());
  }

  private CarServiceImpl getCarServiceImpl() {
    return injectCarServiceImpl(CarServiceImpl_Factory.newInstance());
  }

  /**
   * All three presenters call this, and each call builds a new CarServiceImpl with its own
   * CarRepository.
   */
  private CarService getCarService() {
    return CarModule_ProvidesCarServiceFactory.providesCarService(carModule, getCarServiceImpl());
  }

  /**
   * Returns a new presenter on every call; one CarInfoActivity inject therefore creates three
   * service implementations and three repositories (car type, goods type, car).
   */
  private CarInfoPresenter getCarInfoPresenter() {
    return injectCarInfoPresenter(CarInfoPresenter_Factory.newInstance());
  }

  private AuditServiceImpl getAuditServiceImpl() {
    return injectAuditServiceImpl(AuditServiceImpl_Factory.newInstance());
  }

  /**
   * Used only by CarDetailPresenter, so only the audit screen builds an AuditRepository.
   */
  private AuditService getAuditService() {
    return AuditModule_ProvidesAuditServiceFactory.providesAuditService(
        auditModule, getAuditServiceImpl());
  }

  /**
   * Backs CarAuditActivity only; its services are car, car type and audit, with no goods type.
   */
  private CarDetailPresenter getCarDetailPresenter() {
    return injectCarDetailPresenter(CarDetailPresenter_Factory.newInstance());
  }

  /**
   * SelectCarActivity and SelectManyActivity share this presenter type but not an instance,
   * because each of them calls this getter separately.
   */
  private SelCarPresenter getSelCarPresenter() {
    return injectSelCarPresenter(SelCarPresenter_Factory.newInstance());
  }

  /**
   * Entry points declared by CarComponent. Each delegates to a private injector that sets the
   * activity's presenter field. Calling one again on the same activity overwrites that field with
   * a newly built presenter.
   */
  @Override
  public void inject(CarInfoActivity carInfoActivity) {
    injectCarInfoActivity(carInfoActivity);
  }

  @Override
  public void inject(CarAuditActivity carAuditActivity) {
    injectCarAuditActivity(carAuditActivity);
  }

  @Override
  public void inject(SelectCarActivity selCarActivity) {
    injectSelectCarActivity(selCarActivity);
  }

  @Override
  public void inject(SelectManyActivity selectManyActivity) {
    injectSelectManyActivity(selectManyActivity);
  }

  /**
   * Repositories are created with new right here, so each service implementation has its own
   * repository and none is shared across services or calls.
   */
  private CartTypeServiceImpl injectCartTypeServiceImpl(CartTypeServiceImpl instance) {
    CartTypeServiceImpl_MembersInjector.injectRepository(
        instance,
        new CarTypeRepository());
    return instance;
  }

  private GoodsTypeServiceImpl injectGoodsTypeServiceImpl(GoodsTypeServiceImpl instance) {
    GoodsTypeServiceImpl_MembersInjector.injectRepository(
        instance,
        new GoodsTypeRepository());
    return instance;
  }

  private CarServiceImpl injectCarServiceImpl(CarServiceImpl instance) {
    CarServiceImpl_MembersInjector.injectRepository(
        instance,
        new CarRepository());
    return instance;
  }

  /**
   * The base presenter fields go first. The lifecycle provider and context come from
   * activityComponent. A null from either throws NullPointerException with the message below
   * instead of leaving the field empty.
   */
  private CarInfoPresenter injectCarInfoPresenter(CarInfoPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(),
            "Cannot return null from a non-@Nullable component method"));
    // Each of these getters builds an independent chain, so the three services share no objects
    // with one another.
    CarInfoPresenter_MembersInjector.injectCartTypeService(instance, getCarTypeService());
    CarInfoPresenter_MembersInjector.injectGoodsTypeService(instance, getGoodsTypeService());
    CarInfoPresenter_MembersInjector.injectCarService(instance, getCarService());
    return instance;
  }

  /**
   * CarInfoActivity gets its presenter through the BaseTakePhotoActivity injector, as
   * CarAuditActivity does; the two selection activities use the BaseMvpActivity injector instead.
   */
  private CarInfoActivity injectCarInfoActivity(CarInfoActivity instance) {
    BaseTakePhotoActivity_MembersInjector.injectMPresenter(instance, getCarInfoPresenter());
    return instance;
  }

  private AuditServiceImpl injectAuditServiceImpl(AuditServiceImpl instance) {
    AuditServiceImpl_MembersInjector.injectRepository(
        instance,
        new AuditRepository());
    return instance;
  }

  /**
   * Same base-field step as the other presenters, so a null lifecycle provider or context from the
   * parent fails here too.
   */
  private CarDetailPresenter injectCarDetailPresenter(CarDetailPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(),
            "Cannot return null from a non-@Nullable component method"));
    CarDetailPresenter_MembersInjector.injectCarService(instance, getCarService());
    CarDetailPresenter_MembersInjector.injectCartTypeService(instance, getCarTypeService());
    CarDetailPresenter_MembersInjector.injectAuditService(instance, getAuditService());
    return instance;
  }

  /**
   * getCarDetailPresenter finishes all field injection before returning, so the activity never
   * holds a half-filled presenter.
   */
  private CarAuditActivity injectCarAuditActivity(CarAuditActivity instance) {
    BaseTakePhotoActivity_MembersInjector.injectMPresenter(instance, getCarDetailPresenter());
    return instance;
  }

  private SelCarPresenter injectSelCarPresenter(SelCarPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(),
            "Cannot return null from a non-@Nullable component method"));
    SelCarPresenter_MembersInjector.injectCartTypeService(instance, getCarTypeService());
    SelCarPresenter_MembersInjector.injectGoodsTypeService(instance, getGoodsTypeService());
    SelCarPresenter_MembersInjector.injectCarService(instance, getCarService());
    return instance;
  }

  /**
   * The presenter is stored through the BaseMvpActivity injector rather than the take-photo one
   * used by the car info and audit activities.
   */
  private SelectCarActivity injectSelectCarActivity(SelectCarActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getSelCarPresenter());
    return instance;
  }

  /**
   * Same presenter type as SelectCarActivity, obtained from a separate getSelCarPresenter call, so
   * the two activities never share a presenter instance.
   */
  private SelectManyActivity injectSelectManyActivity(SelectManyActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getSelCarPresenter());
    return instance;
  }

  /**
   * Collects the modules and the parent component before building. Each setter rejects null
   * immediately and returns the builder for chaining. A later call to the same setter replaces the
   * earlier value.
   */
  public static final class Builder {
    private AuditModule auditModule;

    private CartTypeModule cartTypeModule;

    private GoodsTypeModule goodsTypeModule;

    private CarModule carModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder auditModule(AuditModule auditModule) {
      this.auditModule = Preconditions.checkNotNull(auditModule);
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

    public Builder carModule(CarModule carModule) {
      this.carModule = Preconditions.checkNotNull(carModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    /**
     * The modules are optional and fall back to no-argument instances; the parent component has no
     * default.
     */
    public CarComponent build() {
      if (auditModule == null) {
        // The default is written back into the builder field, so a second build call reuses this
        // same module instance.
        this.auditModule = new AuditModule();
      }
      if (cartTypeModule == null) {
        this.cartTypeModule = new CartTypeModule();
      }
      if (goodsTypeModule == null) {
        this.goodsTypeModule = new GoodsTypeModule();
      }
      if (carModule == null) {
        this.carModule = new CarModule();
      }
      // Throws IllegalStateException naming ActivityComponent if activityComponent was never
      // called; the module defaults above cannot cover this case.
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      // Each build returns a separate component, but because the builder keeps its fields,
      // repeated builds share the same module and parent objects.
      return new DaggerCarComponent(auditModule, cartTypeModule, goodsTypeModule, carModule, activityComponent);
    }
  }
}
