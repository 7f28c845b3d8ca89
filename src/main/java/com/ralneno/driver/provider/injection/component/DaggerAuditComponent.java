/*
 * Builds the presenter graph for the audit screens and hands each screen its presenter through a
 * matching inject overload. Each inject call creates a presenter, fills its lifecycle provider and
 * context from the parent ActivityComponent, then gives it new service objects made from a service
 * implementation, a new repository and the module's provides method. Nothing is cached, so every
 * call builds a fresh set of presenter, services and repositories. The Builder must receive an
 * ActivityComponent before build(); the four modules are optional and default to new instances.
 */
package com.ralneno.driver.provider.injection.component;

import com.ralneno.driver.base.injection.component.ActivityComponent;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.base.ui.activity.BaseMvpActivity_MembersInjector;
import com.ralneno.driver.base.ui.activity.BaseTakePhotoActivity_MembersInjector;
import com.ralneno.driver.provider.data.repository.AuditRepository;
import com.ralneno.driver.provider.data.repository.CarTypeRepository;
import com.ralneno.driver.provider.data.repository.DownloadRepository;
import com.ralneno.driver.provider.data.repository.GoodsTypeRepository;
import com.ralneno.driver.provider.injection.module.AddressModule;
import com.ralneno.driver.provider.injection.module.AuditModule;
import com.ralneno.driver.provider.injection.module.AuditModule_ProvidesAuditServiceFactory;
import com.ralneno.driver.provider.injection.module.CartTypeModule;
import com.ralneno.driver.provider.injection.module.CartTypeModule_ProvidesAddressServiceFactory;
import com.ralneno.driver.provider.injection.module.DownloadFileModule;
import com.ralneno.driver.provider.injection.module.DownloadFileModule_ProvidesDownloadFileServiceFactory;
import com.ralneno.driver.provider.injection.module.GoodsTypeModule;
import com.ralneno.driver.provider.injection.module.GoodsTypeModule_ProvidesGoodsTypeServiceFactory;
import com.ralneno.driver.provider.presenter.AuditPersonalPresenter;
import com.ralneno.driver.provider.presenter.AuditPersonalPresenter_Factory;
import com.ralneno.driver.provider.presenter.AuditPersonalPresenter_MembersInjector;
import com.ralneno.driver.provider.presenter.AuditPresenter;
import com.ralneno.driver.provider.presenter.AuditPresenter_Factory;
import com.ralneno.driver.provider.presenter.AuditPresenter_MembersInjector;
import com.ralneno.driver.provider.presenter.CompanyScopePresenter;
import com.ralneno.driver.provider.presenter.CompanyScopePresenter_Factory;
import com.ralneno.driver.provider.presenter.CompanyScopePresenter_MembersInjector;
import com.ralneno.driver.provider.presenter.DriverAuditPresenter;
import com.ralneno.driver.provider.presenter.DriverAuditPresenter_Factory;
import com.ralneno.driver.provider.presenter.DriverAuditPresenter_MembersInjector;
import com.ralneno.driver.provider.presenter.DriverCartAuditPresenter;
import com.ralneno.driver.provider.presenter.DriverCartAuditPresenter_Factory;
import com.ralneno.driver.provider.presenter.DriverCartAuditPresenter_MembersInjector;
import com.ralneno.driver.provider.presenter.DriverInfoPresenter;
import com.ralneno.driver.provider.presenter.DriverInfoPresenter_Factory;
import com.ralneno.driver.provider.presenter.DriverInfoPresenter_MembersInjector;
import com.ralneno.driver.provider.presenter.EditCarPresenter;
import com.ralneno.driver.provider.presenter.EditCarPresenter_Factory;
import com.ralneno.driver.provider.presenter.EditCarPresenter_MembersInjector;
import com.ralneno.driver.provider.presenter.SearchCompanyPresenter;
import com.ralneno.driver.provider.presenter.SearchCompanyPresenter_Factory;
import com.ralneno.driver.provider.presenter.SearchCompanyPresenter_MembersInjector;
import com.ralneno.driver.provider.service.AuditService;
import com.ralneno.driver.provider.service.CarTypeService;
import com.ralneno.driver.provider.service.DownloadService;
import com.ralneno.driver.provider.service.GoodsTypeService;
import com.ralneno.driver.provider.service.impl.AuditServiceImpl;
import com.ralneno.driver.provider.service.impl.AuditServiceImpl_Factory;
import com.ralneno.driver.provider.service.impl.AuditServiceImpl_MembersInjector;
import com.ralneno.driver.provider.service.impl.CartTypeServiceImpl;
import com.ralneno.driver.provider.service.impl.CartTypeServiceImpl_Factory;
import com.ralneno.driver.provider.service.impl.CartTypeServiceImpl_MembersInjector;
import com.ralneno.driver.provider.service.impl.DownloadServiceImpl;
import com.ralneno.driver.provider.service.impl.DownloadServiceImpl_Factory;
import com.ralneno.driver.provider.service.impl.DownloadServiceImpl_MembersInjector;
import com.ralneno.driver.provider.service.impl.GoodsTypeServiceImpl;
import com.ralneno.driver.provider.service.impl.GoodsTypeServiceImpl_Factory;
import com.ralneno.driver.provider.service.impl.GoodsTypeServiceImpl_MembersInjector;
import com.ralneno.driver.provider.ui.activity.AuditCompanyBaseActivity;
import com.ralneno.driver.provider.ui.activity.AuditCompanyScopeActivity;
import com.ralneno.driver.provider.ui.activity.AuditPersonalBaseActivity;
import com.ralneno.driver.provider.ui.activity.audit.CompanyAuditActivity;
import com.ralneno.driver.provider.ui.activity.audit.DriverAuditActivity;
import com.ralneno.driver.provider.ui.activity.audit.DriverAuditInfoActivity;
import com.ralneno.driver.provider.ui.activity.audit.DriverCarAuditActivity;
import com.ralneno.driver.provider.ui.activity.audit.DriverCardPicAuditActivity;
import com.ralneno.driver.provider.ui.activity.audit.EditCarInfoActivity;
import com.ralneno.driver.provider.ui.activity.audit.SearchCompanyActivity;

import dagger.internal.Preconditions;

/**
 * Implements AuditComponent with a Dagger builder; the only state is the parent component and the
 * four module objects fixed at construction, so one instance can inject many activities.
 */
public final class DaggerAuditComponent implements AuditComponent {
    /**
     * Source of the lifecycle provider and context for every presenter this component builds; it
     * is read anew on each presenter build, not captured once.
     */
    private final ActivityComponent activityComponent;

    /**
     * Module objects are passed to the module provides factories, which turn a concrete service
     * implementation into the service interface the presenters declare.
     */
    private final AuditModule auditModule;

    private final DownloadFileModule downloadFileModule;

    private final CartTypeModule cartTypeModule;

    private final GoodsTypeModule goodsTypeModule;

    /**
     * Private so that instances come only from Builder.build(), which ensures no module is null
     * and the ActivityComponent is present.
     */
    private DaggerAuditComponent(AuditModule auditModuleParam, CartTypeModule cartTypeModuleParam,
                                 GoodsTypeModule goodsTypeModuleParam, DownloadFileModule downloadFileModuleParam,
                                 ActivityComponent activityComponentParam) {
        this.activityComponent = activityComponentParam;
        this.auditModule = auditModuleParam;
        this.downloadFileModule = downloadFileModuleParam;
        this.cartTypeModule = cartTypeModuleParam;
        this.goodsTypeModule = goodsTypeModuleParam;
    }

    /**
     * Entry point: call builder(), set activityComponent and any custom modules, then build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Creates the implementation with newInstance() and fills in its repository before it is
     * wrapped by the module.
     */
    private AuditServiceImpl getAuditServiceImpl() {
        return injectAuditServiceImpl(AuditServiceImpl_Factory.newInstance());
    }

    /**
     * Each call returns a separate AuditService backed by a separate AuditServiceImpl and
     * AuditRepository; presenters never share one.
     */
    private AuditService getAuditService() {
        return AuditModule_ProvidesAuditServiceFactory.providesAuditService(auditModule, getAuditServiceImpl());
    }

    private DownloadServiceImpl getDownloadServiceImpl() {
        return injectDownloadServiceImpl(DownloadServiceImpl_Factory.newInstance());
    }

    private DownloadService getDownloadService() {
        return DownloadFileModule_ProvidesDownloadFileServiceFactory.providesDownloadFileService(downloadFileModule, getDownloadServiceImpl());
    }

    /**
     * Presenters follow the same two-step pattern: create an empty instance, then set its fields
     * with the matching inject helper.
     */
    private AuditPresenter getAuditPresenter() {
        return injectAuditPresenter(AuditPresenter_Factory.newInstance());
    }

    private DriverAuditPresenter getDriverAuditPresenter() {
        return injectDriverAuditPresenter(DriverAuditPresenter_Factory.newInstance());
    }

    private SearchCompanyPresenter getSearchCompanyPresenter() {
        return injectSearchCompanyPresenter(SearchCompanyPresenter_Factory.newInstance());
    }

    /**
     * The car type service goes through CartTypeModule's providesAddressService method, which
     * returns the CarTypeService interface.
     */
    private CartTypeServiceImpl getCartTypeServiceImpl() {
        return injectCartTypeServiceImpl(CartTypeServiceImpl_Factory.newInstance());
    }

    private CarTypeService getCarTypeService() {
        return CartTypeModule_ProvidesAddressServiceFactory.providesAddressService(cartTypeModule, getCartTypeServiceImpl());
    }

    private GoodsTypeServiceImpl getGoodsTypeServiceImpl() {
        return injectGoodsTypeServiceImpl(GoodsTypeServiceImpl_Factory.newInstance());
    }

    private GoodsTypeService getGoodsTypeService() {
        return GoodsTypeModule_ProvidesGoodsTypeServiceFactory.providesGoodsTypeService(goodsTypeModule, getGoodsTypeServiceImpl());
    }

    /**
     * Used only for DriverCarAuditActivity; the presenter gets three independent services, one
     * each for car types, goods types and audits.
     */
    private DriverCartAuditPresenter getDriverCartAuditPresenter() {
        return  injectDriverCartAuditPresenter(DriverCartAuditPresenter_Factory.newInstance());
    }

    private DriverInfoPresenter getDriverInfoPresenter() {
        return injectDriverInfoPresenter(DriverInfoPresenter_Factory.newInstance());
    }

    private EditCarPresenter getEditCarPresenter() {
        return injectEditCarPresenter(EditCarPresenter_Factory.newInstance());
    }

    private AuditPersonalPresenter getAuditPersonalPresenter() {
        return injectAuditPersonalPresenter(AuditPersonalPresenter_Factory.newInstance());
    }

    private CompanyScopePresenter getCompanyScopePresenter() {
        return injectCompanyScopePresenter(CompanyScopePresenter_Factory.newInstance());
    }

    /**
     * Each inject overload hands off to a private helper that sets the activity's presenter field;
     * callers pass a live activity and expect mPresenter filled in on return.
     */
    @Override
    public void inject(CompanyAuditActivity companyAuditActivity) {
        injectCompanyAuditActivity(companyAuditActivity);
    }

    @Override
    public void inject(DriverAuditActivity driverAuditActivity) {
        injectDriverAuditActivity(driverAuditActivity);
    }

    @Override
    public void inject(SearchCompanyActivity searchCompanyActivity) {
        injectSearchCompanyActivity(searchCompanyActivity);
    }

    @Override
    public void inject(DriverCarAuditActivity driverCarAuditActivity) {
        injectDriverCarAuditActivity(driverCarAuditActivity);
    }

    @Override
    public void inject(DriverAuditInfoActivity driverAuditInfoActivity) {
        injectDriverAuditInfoActivity(driverAuditInfoActivity);
    }

    @Override
    public void inject(EditCarInfoActivity editCarInfoActivity) {
        injectEditCarInfoActivity(editCarInfoActivity);
    }

    /**
     * Shares DriverAuditPresenter with DriverAuditActivity, though each call still creates its own
     * presenter instance.
     */
    @Override
    public void inject(DriverCardPicAuditActivity driverCardPicAuditActivity) {
        injectDriverCardPicAuditActivity(driverCardPicAuditActivity);
    }

    /**
     * Uses AuditPresenter just as CompanyAuditActivity does, so it receives both the audit and
     * download services.
     */
    @Override
    public void inject(AuditCompanyBaseActivity auditCompanyBaseActivity) {
        injectAuditCompanyBaseActivity(auditCompanyBaseActivity);
    }

    @Override
    public void inject(AuditCompanyScopeActivity auditCompanyScopeActivity) {
        injectAuditCompanyScopeActivity(auditCompanyScopeActivity);
    }

    @Override
    public void inject(AuditPersonalBaseActivity auditPersonalBaseActivity) {
        injectAuditPersonalBaseActivity(auditPersonalBaseActivity);
    }

    /**
     * Sets the repository after construction, so the service is usable only after this method
     * returns; each call builds a new AuditRepository.
     */
    private AuditServiceImpl injectAuditServiceImpl(AuditServiceImpl instance) {
        AuditServiceImpl_MembersInjector.injectRepository(instance, new AuditRepository());
        return instance;
    }

    private DownloadServiceImpl injectDownloadServiceImpl(DownloadServiceImpl instance) {
        DownloadServiceImpl_MembersInjector.injectRepository(instance, new DownloadRepository());
        return instance;
    }

    /**
     * Base presenter fields are set first, then the screen-specific services; the same order holds
     * in every presenter helper below.
     */
    private AuditPresenter injectAuditPresenter(AuditPresenter instance) {
        // checkNotNull throws with this message if the parent component returns null, so a broken
        // parent fails here at injection time, not later inside the presenter.
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
        BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
        // AuditPresenter is the only presenter given both an AuditService and a DownloadService.
        AuditPresenter_MembersInjector.injectAuditService(instance, getAuditService());
        AuditPresenter_MembersInjector.injectDownloadService(instance, getDownloadService());
        return instance;
    }

    /**
     * Injects through BaseTakePhotoActivity's members injector, which sets the presenter field
     * declared on the photo-taking base activity.
     */
    private CompanyAuditActivity injectCompanyAuditActivity(CompanyAuditActivity instance) {
        BaseTakePhotoActivity_MembersInjector.injectMPresenter(instance, getAuditPresenter());
        return instance;
    }

    /**
     * Needs only the audit service besides the base fields; shared by the driver audit and driver
     * card picture screens.
     */
    private DriverAuditPresenter injectDriverAuditPresenter(DriverAuditPresenter instance) {
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
        BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
        DriverAuditPresenter_MembersInjector.injectAuditService(instance, getAuditService());
        return instance;
    }

    private DriverAuditActivity injectDriverAuditActivity(DriverAuditActivity instance) {
        BaseTakePhotoActivity_MembersInjector.injectMPresenter(instance, getDriverAuditPresenter());
        return instance;
    }

    /**
     * Same base-field setup as the other presenters, followed by a single audit service.
     */
    private SearchCompanyPresenter injectSearchCompanyPresenter(SearchCompanyPresenter instance) {
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull
          (activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
        BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull
          (activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
        SearchCompanyPresenter_MembersInjector.injectAuditService(instance, getAuditService());
        return instance;
    }

    /**
     * Unlike the photo screens, this screen is filled through BaseMvpActivity's members injector.
     */
    private SearchCompanyActivity injectSearchCompanyActivity(SearchCompanyActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getSearchCompanyPresenter());
        return instance;
    }

    /**
     * Gives CartTypeServiceImpl a new CarTypeRepository; the result then goes through
     * CartTypeModule to become a CarTypeService.
     */
    private CartTypeServiceImpl injectCartTypeServiceImpl(CartTypeServiceImpl instance) {
        CartTypeServiceImpl_MembersInjector.injectRepository(instance, new CarTypeRepository());
        return instance;
    }

    /**
     * Gives GoodsTypeServiceImpl a new GoodsTypeRepository before GoodsTypeModule exposes it as
     * GoodsTypeService.
     */
    private GoodsTypeServiceImpl injectGoodsTypeServiceImpl(GoodsTypeServiceImpl instance) {
        GoodsTypeServiceImpl_MembersInjector.injectRepository(instance, new GoodsTypeRepository());
        return instance;
    }

    /**
     * The widest presenter here: after the base fields it gets car type, goods type and audit
     * services, which makes three service objects and three repositories per injection.
     */
    private DriverCartAuditPresenter injectDriverCartAuditPresenter(DriverCartAuditPresenter instance) {
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
        BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
        // The setter names differ from the service names (CartType, Goodstype), so match them
        // exactly when changing DriverCartAuditPresenter's fields.
        DriverCartAuditPresenter_MembersInjector.injectCartTypeService(instance, getCarTypeService());
        DriverCartAuditPresenter_MembersInjector.injectGoodstypeService(instance, getGoodsTypeService());
        DriverCartAuditPresenter_MembersInjector.injectAuditService(instance, getAuditService());
        return instance;
    }

    private DriverCarAuditActivity injectDriverCarAuditActivity(DriverCarAuditActivity instance) {
        BaseTakePhotoActivity_MembersInjector.injectMPresenter(instance, getDriverCartAuditPresenter());
        return instance;
    }

    /**
     * Same shape as the driver audit presenter: base fields plus one audit service.
     */
    private DriverInfoPresenter injectDriverInfoPresenter(DriverInfoPresenter instance) {
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
        BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
        DriverInfoPresenter_MembersInjector.injectAuditService(instance, getAuditService());
        return instance;
    }

    private DriverAuditInfoActivity injectDriverAuditInfoActivity(DriverAuditInfoActivity instance) {
        BaseTakePhotoActivity_MembersInjector.injectMPresenter(instance, getDriverInfoPresenter());
        return instance;
    }

    /**
     * Gets car type and goods type services but no audit service, unlike DriverCartAuditPresenter.
     */
    private EditCarPresenter injectEditCarPresenter(EditCarPresenter instance) {
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
        BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
        EditCarPresenter_MembersInjector.injectCartTypeService(instance, getCarTypeService());
        EditCarPresenter_MembersInjector.injectGoodsTypeService(instance, getGoodsTypeService());
        return instance;
    }

    private EditCarInfoActivity injectEditCarInfoActivity(EditCarInfoActivity instance) {
        BaseTakePhotoActivity_MembersInjector.injectMPresenter(instance, getEditCarPresenter());
        return instance;
    }

    /**
     * Same presenter type as DriverAuditActivity; a change to DriverAuditPresenter's dependencies
     * affects both screens.
     */
    private DriverCardPicAuditActivity injectDriverCardPicAuditActivity(DriverCardPicAuditActivity instance) {
        BaseTakePhotoActivity_MembersInjector.injectMPresenter(instance, getDriverAuditPresenter());
        return instance;
    }

    /**
     * Builds the same presenter as CompanyAuditActivity, including the download service.
     */
    private AuditCompanyBaseActivity injectAuditCompanyBaseActivity(AuditCompanyBaseActivity instance) {
        BaseTakePhotoActivity_MembersInjector.injectMPresenter(instance, getAuditPresenter());
        return instance;
    }

    /**
     * Base fields plus a single audit service, used only by AuditPersonalBaseActivity.
     */
    private AuditPersonalPresenter injectAuditPersonalPresenter(AuditPersonalPresenter instance) {
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
        BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
        AuditPersonalPresenter_MembersInjector.injectAuditService(instance, getAuditService());
        return instance;
    }

    private AuditPersonalBaseActivity injectAuditPersonalBaseActivity(AuditPersonalBaseActivity instance) {
        BaseTakePhotoActivity_MembersInjector.injectMPresenter(instance, getAuditPersonalPresenter());
        return instance;
    }

    /**
     * This presenter's audit service setter is named injectService rather than injectAuditService.
     */
    private CompanyScopePresenter injectCompanyScopePresenter(CompanyScopePresenter instance) {
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
        BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
        CompanyScopePresenter_MembersInjector.injectService(instance, getAuditService());
        return instance;
    }

    /**
     * Another screen filled through BaseMvpActivity's injector, not the photo base class.
     */
    private AuditCompanyScopeActivity injectAuditCompanyScopeActivity(AuditCompanyScopeActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getCompanyScopePresenter());
        return instance;
    }

    /**
     * Holds the optional modules and the required parent component until build() passes them to
     * the private constructor.
     */
    public static final class Builder {
        private AuditModule auditModule;

        private CartTypeModule cartTypeModule;

        private GoodsTypeModule goodsTypeModule;

        private DownloadFileModule downloadFileModule;

        private ActivityComponent activityComponent;

        private Builder() {
        }

        /**
         * Each setter rejects null right away via checkNotNull and returns the builder so calls
         * can be chained.
         */
        public Builder auditModule(AuditModule auditModule) {
            this.auditModule = Preconditions.checkNotNull(auditModule);
            return this;
        }

        /**
         * Checks the argument for null but stores nothing; no binding here uses AddressModule, so
         * passing one changes nothing.
         */
        @Deprecated
        public Builder addressModule(AddressModule addressModule) {
            Preconditions.checkNotNull(addressModule);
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

        public Builder downloadFileModule(DownloadFileModule downloadFileModule) {
            this.downloadFileModule = Preconditions.checkNotNull(downloadFileModule);
            return this;
        }

        /**
         * The one dependency build() cannot supply itself; it provides the lifecycle provider and
         * context for every presenter.
         */
        public Builder activityComponent(ActivityComponent activityComponent) {
            this.activityComponent = Preconditions.checkNotNull(activityComponent);
            return this;
        }

        /**
         * Fills in default modules, checks the parent component, then builds the component;
         * calling it twice yields two separate components sharing any modules that were set.
         */
        public AuditComponent build() {
            // A module not given to the builder is made with its no-argument constructor, so
            // build() works with only activityComponent set.
            if (auditModule == null) {
                this.auditModule = new AuditModule();
            }
            if (cartTypeModule == null) {
                this.cartTypeModule = new CartTypeModule();
            }
            if (goodsTypeModule == null) {
                this.goodsTypeModule = new GoodsTypeModule();
            }
            if (downloadFileModule == null) {
                this.downloadFileModule = new DownloadFileModule();
            }
            // checkBuilderRequirement fails with an exception naming ActivityComponent when
            // activityComponent(...) was never called, so the component cannot exist without its
            // parent.
            Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
            // The constructor takes modules in the order audit, cart type, goods type, download,
            // then parent; keep this call in step with it.
            return new DaggerAuditComponent(auditModule, cartTypeModule, goodsTypeModule, downloadFileModule, activityComponent);
        }
    }
}
