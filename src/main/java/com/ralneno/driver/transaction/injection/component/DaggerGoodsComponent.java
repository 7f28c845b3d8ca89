/*
 * Builds presenters for the goods, transaction, goods-detail and search screens and sets them into
 * those screens' mPresenter fields. Each inject call walks down a chain. First a fresh presenter
 * gets its lifecycle provider and context from the parent ActivityComponent. Then it gets one or
 * more services, each made by constructing an implementation, giving it a new repository and
 * passing it through its module's provides method. Nothing is cached, so every injection and every
 * presenter gets its own service and repository objects. The four modules are optional in the
 * Builder, but the ActivityComponent is required.
 */
package com.ralneno.driver.transaction.injection.component;

import com.ralneno.driver.base.injection.component.ActivityComponent;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.base.ui.activity.BaseMvpActivity_MembersInjector;
import com.ralneno.driver.base.ui.fragment.BaseMVPFragment_MembersInjector;
import com.ralneno.driver.provider.data.repository.AddressRepository;
import com.ralneno.driver.provider.data.repository.GoodsTypeRepository;
import com.ralneno.driver.provider.data.repository.UserInfoRepository;
import com.ralneno.driver.provider.injection.module.AddressModule;
import com.ralneno.driver.provider.injection.module.AddressModule_ProvidesAddressServiceFactory;
import com.ralneno.driver.provider.injection.module.GoodsTypeModule;
import com.ralneno.driver.provider.injection.module.GoodsTypeModule_ProvidesGoodsTypeServiceFactory;
import com.ralneno.driver.provider.injection.module.ShareModule;
import com.ralneno.driver.provider.injection.module.UserInfoModule;
import com.ralneno.driver.provider.injection.module.UserInfoModule_ProvidesUserInfoServiceFactory;
import com.ralneno.driver.provider.service.AddressService;
import com.ralneno.driver.provider.service.GoodsTypeService;
import com.ralneno.driver.provider.service.UserInfoService;
import com.ralneno.driver.provider.service.impl.AddressServiceImpl;
import com.ralneno.driver.provider.service.impl.AddressServiceImpl_Factory;
import com.ralneno.driver.provider.service.impl.AddressServiceImpl_MembersInjector;
import com.ralneno.driver.provider.service.impl.GoodsTypeServiceImpl;
import com.ralneno.driver.provider.service.impl.GoodsTypeServiceImpl_Factory;
import com.ralneno.driver.provider.service.impl.GoodsTypeServiceImpl_MembersInjector;
import com.ralneno.driver.provider.service.impl.UserInfoServiceImpl;
import com.ralneno.driver.provider.service.impl.UserInfoServiceImpl_Factory;
import com.ralneno.driver.provider.service.impl.UserInfoServiceImpl_MembersInjector;
import com.ralneno.driver.transaction.data.repository.goods.GoodsRepository;
import com.ralneno.driver.transaction.injection.module.GoodsModule;
import com.ralneno.driver.transaction.injection.module.GoodsModule_ProvidesGoodsServiceFactory;
import com.ralneno.driver.transaction.presenter.SearchPresenter;
import com.ralneno.driver.transaction.presenter.SearchPresenter_Factory;
import com.ralneno.driver.transaction.presenter.SearchPresenter_MembersInjector;
import com.ralneno.driver.transaction.presenter.UserInfoPresenter;
import com.ralneno.driver.transaction.presenter.UserInfoPresenter_Factory;
import com.ralneno.driver.transaction.presenter.UserInfoPresenter_MembersInjector;
import com.ralneno.driver.transaction.presenter.goods.GoodsDetailPresenter;
import com.ralneno.driver.transaction.presenter.goods.GoodsDetailPresenter_Factory;
import com.ralneno.driver.transaction.presenter.goods.GoodsDetailPresenter_MembersInjector;
import com.ralneno.driver.transaction.presenter.goods.GoodsPresenter;
import com.ralneno.driver.transaction.presenter.goods.GoodsPresenter_Factory;
import com.ralneno.driver.transaction.presenter.goods.GoodsPresenter_MembersInjector;
import com.ralneno.driver.transaction.service.goods.GoodsService;
import com.ralneno.driver.transaction.service.goods.impl.GoodsServiceImpl;
import com.ralneno.driver.transaction.service.goods.impl.GoodsServiceImpl_Factory;
import com.ralneno.driver.transaction.service.goods.impl.GoodsServiceImpl_MembersInjector;
import com.ralneno.driver.transaction.ui.activity.goods.GoodsDetailActivity;
import com.ralneno.driver.transaction.ui.activity.search.SearchActivity;
import com.ralneno.driver.transaction.ui.fragment.GoodsFragment;
import com.ralneno.driver.transaction.ui.fragment.TransactionFragment;

import dagger.internal.Preconditions;

public final class DaggerGoodsComponent implements GoodsComponent {
  /**
   * Parent component that supplies the lifecycle provider and context. It is asked for them again
   * on every presenter injection.
   */
  private final ActivityComponent activityComponent;

  /**
   * Each module is used only as the receiver of its provides method when a service is built.
   */
  private final AddressModule addressModule;

  private final GoodsModule goodsModule;

  private final GoodsTypeModule goodsTypeModule;

  private final UserInfoModule userInfoModule;

  private DaggerGoodsComponent(
      GoodsModule goodsModule,
      AddressModule addressModule,
      GoodsTypeModule goodsTypeModule,
      UserInfoModule userInfoModule,
      ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.addressModule = addressModule;
    this.goodsModule = goodsModule;
    this.goodsTypeModule = goodsTypeModule;
    this.userInfoModule = userInfoModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns a fresh AddressServiceImpl with its own AddressRepository on every call; no instance
   * is reused between callers.
   */
  private AddressServiceImpl getAddressServiceImpl() {
    return injectAddressServiceImpl(AddressServiceImpl_Factory.newInstance());
  }

  private AddressService getAddressService() {
    // The module's providesAddressService turns the implementation into the AddressService that
    // presenters receive.
    return AddressModule_ProvidesAddressServiceFactory.providesAddressService(addressModule, getAddressServiceImpl());
  }

  private GoodsServiceImpl getGoodsServiceImpl() {
    return injectGoodsServiceImpl(GoodsServiceImpl_Factory.newInstance());
  }

  /**
   * Called separately by the goods, goods-detail and search presenters, so each one gets its own
   * GoodsServiceImpl and GoodsRepository.
   */
  private GoodsService getGoodsService() {
    return GoodsModule_ProvidesGoodsServiceFactory.providesGoodsService(goodsModule, getGoodsServiceImpl());
  }

  private GoodsTypeServiceImpl getGoodsTypeServiceImpl() {
    return injectGoodsTypeServiceImpl(GoodsTypeServiceImpl_Factory.newInstance());
  }

  private GoodsTypeService getGoodsTypeService() {
    return GoodsTypeModule_ProvidesGoodsTypeServiceFactory.providesGoodsTypeService(goodsTypeModule, getGoodsTypeServiceImpl());
  }

  /**
   * Builds a new GoodsPresenter per call, filled in by injectGoodsPresenter before it is returned.
   */
  private GoodsPresenter getGoodsPresenter() {
    return injectGoodsPresenter(GoodsPresenter_Factory.newInstance());
  }

  private UserInfoServiceImpl getUserInfoServiceImpl() {
    return injectUserInfoServiceImpl(UserInfoServiceImpl_Factory.newInstance());
  }

  private UserInfoService getUserInfoService() {
    return UserInfoModule_ProvidesUserInfoServiceFactory.providesUserInfoService(userInfoModule, getUserInfoServiceImpl());
  }

  private UserInfoPresenter getUserInfoPresenter() {
    return injectUserInfoPresenter(UserInfoPresenter_Factory.newInstance());
  }

  private GoodsDetailPresenter getGoodsDetailPresenter() {
    return injectGoodsDetailPresenter(GoodsDetailPresenter_Factory.newInstance());
  }

  private SearchPresenter getSearchPresenter() {
    return injectSearchPresenter(SearchPresenter_Factory.newInstance());
  }

  @Override
  public void inject(GoodsFragment goodsFragment) {
    injectGoodsFragment(goodsFragment);
  }

  @Override
  public void inject(TransactionFragment transactionFragment) {
    injectTransactionFragment(transactionFragment);
  }

  @Override
  public void inject(GoodsDetailActivity goodsDetailActivity) {
    injectGoodsDetailActivity(goodsDetailActivity);
  }

  @Override
  public void inject(SearchActivity searchActivity) {
    injectSearchActivity(searchActivity);
  }

  /**
   * The repository is set on the already-constructed instance, which is then returned so the
   * getter can use it directly.
   */
  private AddressServiceImpl injectAddressServiceImpl(AddressServiceImpl instance) {
    AddressServiceImpl_MembersInjector.injectRepository(instance, new AddressRepository());
    return instance;
  }

  private GoodsServiceImpl injectGoodsServiceImpl(GoodsServiceImpl instance) {
    GoodsServiceImpl_MembersInjector.injectGoodsRepository(instance, new GoodsRepository());
    return instance;
  }

  private GoodsTypeServiceImpl injectGoodsTypeServiceImpl(GoodsTypeServiceImpl instance) {
    GoodsTypeServiceImpl_MembersInjector.injectRepository(instance, new GoodsTypeRepository());
    return instance;
  }

  private GoodsPresenter injectGoodsPresenter(GoodsPresenter instance) {
    // The lifecycle provider and context come from the parent component. A null from either throws
    // NullPointerException with this message before any service is built.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    // GoodsPresenter gets three services, each built fresh, so one injection creates three service
    // implementations and three repositories.
    GoodsPresenter_MembersInjector.injectAddressService(instance, getAddressService());
    GoodsPresenter_MembersInjector.injectGoodsService(instance, getGoodsService());
    GoodsPresenter_MembersInjector.injectGoodstypeService(instance, getGoodsTypeService());
    return instance;
  }

  private GoodsFragment injectGoodsFragment(GoodsFragment instance) {
    // GoodsFragment receives its GoodsPresenter through the base fragment's mPresenter field.
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, getGoodsPresenter());
    return instance;
  }

  private UserInfoServiceImpl injectUserInfoServiceImpl(UserInfoServiceImpl instance) {
    UserInfoServiceImpl_MembersInjector.injectRepository(instance, new UserInfoRepository());
    return instance;
  }

  private UserInfoPresenter injectUserInfoPresenter(UserInfoPresenter instance) {
    // This presenter gets the same base fields as the others, plus only the user-info service.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    UserInfoPresenter_MembersInjector.injectService(instance, getUserInfoService());
    return instance;
  }

  private TransactionFragment injectTransactionFragment(TransactionFragment instance) {
    // TransactionFragment is given a UserInfoPresenter, not a goods presenter.
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, getUserInfoPresenter());
    return instance;
  }

  private GoodsDetailPresenter injectGoodsDetailPresenter(GoodsDetailPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    // The detail presenter needs only the goods service beyond the base fields.
    GoodsDetailPresenter_MembersInjector.injectGoodsService(instance, getGoodsService());
    return instance;
  }

  private GoodsDetailActivity injectGoodsDetailActivity(GoodsDetailActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getGoodsDetailPresenter());
    return instance;
  }

  private SearchPresenter injectSearchPresenter(SearchPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    // Worked example: injecting a SearchActivity creates one SearchPresenter, three service
    // implementations and three repositories (address, goods type and goods). None of these is
    // shared with any other screen.
    SearchPresenter_MembersInjector.injectAddressService(instance, getAddressService());
    SearchPresenter_MembersInjector.injectGoodstypeService(instance, getGoodsTypeService());
    SearchPresenter_MembersInjector.injectGoodsService(instance, getGoodsService());
    return instance;
  }

  private SearchActivity injectSearchActivity(SearchActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getSearchPresenter());
    return instance;
  }

  /**
   * Collects the modules and the parent component. The setters reject null at once, so a module
   * can be unset only if its setter was never called.
   */
  public static final class Builder {
    private GoodsModule goodsModule;

    private AddressModule addressModule;

    private GoodsTypeModule goodsTypeModule;

    private UserInfoModule userInfoModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder goodsModule(GoodsModule goodsModule) {
      this.goodsModule = Preconditions.checkNotNull(goodsModule);
      return this;
    }

    public Builder addressModule(AddressModule addressModule) {
      this.addressModule = Preconditions.checkNotNull(addressModule);
      return this;
    }

    public Builder goodsTypeModule(GoodsTypeModule goodsTypeModule) {
      this.goodsTypeModule = Preconditions.checkNotNull(goodsTypeModule);
      return this;
    }

    public Builder userInfoModule(UserInfoModule userInfoModule) {
      this.userInfoModule = Preconditions.checkNotNull(userInfoModule);
      return this;
    }

    @Deprecated
    public Builder shareModule(ShareModule shareModule) {
      Preconditions.checkNotNull(shareModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    /**
     * Any module that was not set is created here with its no-argument constructor. The parent
     * component has no default.
     */
    public GoodsComponent build() {
      if (goodsModule == null) {
        this.goodsModule = new GoodsModule();
      }
      if (addressModule == null) {
        this.addressModule = new AddressModule();
      }
      if (goodsTypeModule == null) {
        this.goodsTypeModule = new GoodsTypeModule();
      }
      if (userInfoModule == null) {
        this.userInfoModule = new UserInfoModule();
      }
      // Throws IllegalStateException if activityComponent(...) was never called, after any default
      // modules have already been created.
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerGoodsComponent(goodsModule, addressModule, goodsTypeModule, userInfoModule, activityComponent);
    }
  }
}
