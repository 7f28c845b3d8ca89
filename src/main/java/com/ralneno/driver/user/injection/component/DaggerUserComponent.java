/*
 * Builds the objects for the user screens. An inject call for a login, password, registration,
 * verification or logout activity, or for the user fragment, creates a presenter, fills its
 * lifecycle provider and context from the ActivityComponent, gives it freshly built services, and
 * stores it in the screen's presenter field. Services come from module provider methods, each
 * handed a newly created implementation whose repository is also new. Nothing is cached, so every
 * inject call builds a whole new chain. Instances come only from Builder, which needs an
 * ActivityComponent and creates any module left unset.
 */
package com.ralneno.driver.user.injection.component;

import com.ralneno.driver.base.injection.component.ActivityComponent;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.base.ui.activity.BaseMvpActivity_MembersInjector;
import com.ralneno.driver.base.ui.fragment.BaseMVPFragment_MembersInjector;
import com.ralneno.driver.provider.data.repository.AuditRepository;
import com.ralneno.driver.provider.data.repository.SendMessageRepository;
import com.ralneno.driver.provider.data.repository.UserInfoRepository;
import com.ralneno.driver.provider.injection.module.AuditModule;
import com.ralneno.driver.provider.injection.module.AuditModule_ProvidesAuditServiceFactory;
import com.ralneno.driver.provider.injection.module.SendMessageModule;
import com.ralneno.driver.provider.injection.module.SendMessageModule_ProvidesSendMessageServiceFactory;
import com.ralneno.driver.provider.injection.module.UserInfoModule;
import com.ralneno.driver.provider.injection.module.UserInfoModule_ProvidesUserInfoServiceFactory;
import com.ralneno.driver.provider.service.AuditService;
import com.ralneno.driver.provider.service.SendMessageService;
import com.ralneno.driver.provider.service.UserInfoService;
import com.ralneno.driver.provider.service.impl.AuditServiceImpl;
import com.ralneno.driver.provider.service.impl.AuditServiceImpl_Factory;
import com.ralneno.driver.provider.service.impl.AuditServiceImpl_MembersInjector;
import com.ralneno.driver.provider.service.impl.SendMessageServiceImpl;
import com.ralneno.driver.provider.service.impl.SendMessageServiceImpl_Factory;
import com.ralneno.driver.provider.service.impl.SendMessageServiceImpl_MembersInjector;
import com.ralneno.driver.provider.service.impl.UserInfoServiceImpl;
import com.ralneno.driver.provider.service.impl.UserInfoServiceImpl_Factory;
import com.ralneno.driver.provider.service.impl.UserInfoServiceImpl_MembersInjector;
import com.ralneno.driver.user.data.repository.UserRepository;
import com.ralneno.driver.user.injection.module.UserModule;
import com.ralneno.driver.user.injection.module.UserModule_ProvidesLoginServiceFactory;
import com.ralneno.driver.user.presenter.UpdatePassPresenter;
import com.ralneno.driver.user.presenter.UpdatePassPresenter_Factory;
import com.ralneno.driver.user.presenter.UpdatePassPresenter_MembersInjector;
import com.ralneno.driver.user.presenter.function.AddAccountLoginPresenter;
import com.ralneno.driver.user.presenter.function.AddAccountLoginPresenter_Factory;
import com.ralneno.driver.user.presenter.function.AddAccountLoginPresenter_MembersInjector;
import com.ralneno.driver.user.presenter.function.AddRegisterPresenter;
import com.ralneno.driver.user.presenter.function.AddRegisterPresenter_Factory;
import com.ralneno.driver.user.presenter.function.AddRegisterPresenter_MembersInjector;
import com.ralneno.driver.user.presenter.function.AddVerifyLoginPresenter;
import com.ralneno.driver.user.presenter.function.AddVerifyLoginPresenter_Factory;
import com.ralneno.driver.user.presenter.function.AddVerifyLoginPresenter_MembersInjector;
import com.ralneno.driver.user.presenter.function.GetFindCodePresenter;
import com.ralneno.driver.user.presenter.function.GetFindCodePresenter_Factory;
import com.ralneno.driver.user.presenter.function.GetFindCodePresenter_MembersInjector;
import com.ralneno.driver.user.presenter.function.LoginPresenter;
import com.ralneno.driver.user.presenter.function.LoginPresenter_Factory;
import com.ralneno.driver.user.presenter.function.LoginPresenter_MembersInjector;
import com.ralneno.driver.user.presenter.function.LogoutPresenter;
import com.ralneno.driver.user.presenter.function.LogoutPresenter_Factory;
import com.ralneno.driver.user.presenter.function.LogoutPresenter_MembersInjector;
import com.ralneno.driver.user.presenter.function.RegisterPresenter;
import com.ralneno.driver.user.presenter.function.RegisterPresenter_Factory;
import com.ralneno.driver.user.presenter.function.RegisterPresenter_MembersInjector;
import com.ralneno.driver.user.presenter.function.UserInfoPresenter;
import com.ralneno.driver.user.presenter.function.UserInfoPresenter_Factory;
import com.ralneno.driver.user.presenter.function.UserInfoPresenter_MembersInjector;
import com.ralneno.driver.user.presenter.function.VerifyLoginPresenter;
import com.ralneno.driver.user.presenter.function.VerifyLoginPresenter_Factory;
import com.ralneno.driver.user.presenter.function.VerifyLoginPresenter_MembersInjector;
import com.ralneno.driver.user.service.UserService;
import com.ralneno.driver.user.service.impl.UserServiceImpl;
import com.ralneno.driver.user.service.impl.UserServiceImpl_Factory;
import com.ralneno.driver.user.service.impl.UserServiceImpl_MembersInjector;
import com.ralneno.driver.user.ui.activity.function.ForgetPassActivity;
import com.ralneno.driver.user.ui.activity.function.RegisterActivity;
import com.ralneno.driver.user.ui.activity.function.UpdatePassActivity;
import com.ralneno.driver.user.ui.activity.function.UserLoginActivity;
import com.ralneno.driver.user.ui.activity.function.VerifyCodeActivity;
import com.ralneno.driver.user.ui.activity.function.VerifyCodeLoginActivity;
import com.ralneno.driver.user.ui.activity.function.add.AddAccountRegisterActivity;
import com.ralneno.driver.user.ui.activity.function.add.AddAccountVerifyCodeLoginActivity;
import com.ralneno.driver.user.ui.activity.function.add.LoginAddAccountActivity;
import com.ralneno.driver.user.ui.activity.function.logout.LogoutActivity;
import com.ralneno.driver.user.ui.fragment.UserFragment;

import dagger.internal.Preconditions;

/**
 * Holds no scoped objects: its five final fields are set once by the constructor and only read
 * afterwards, so one component can serve any number of inject calls.
 */
public final class DaggerUserComponent implements UserComponent {
  /**
   * Source of the lifecycle provider and context given to every presenter; both are asked for
   * again each time a presenter is built, never stored here.
   */
  private final ActivityComponent activityComponent;

  /**
   * Passed to providesLoginService every time a UserService is needed; the module's provider
   * decides which object the presenters finally receive.
   */
  private final UserModule userModule;

  /**
   * Plays the same role for SendMessageService as userModule does for UserService.
   */
  private final SendMessageModule sendMessageModule;

  /**
   * Same role for UserInfoService, read only while building the fragment's presenter.
   */
  private final UserInfoModule userInfoModule;

  /**
   * Same role for AuditService, also read only on the fragment's path.
   */
  private final AuditModule auditModule;

  /**
   * Private, so Builder.build() is the only caller; the parameter order differs from the field
   * order, and build() passes its arguments in this parameter order.
   */
  private DaggerUserComponent(
      UserModule userModuleParam,
      UserInfoModule userInfoModuleParam,
      AuditModule auditModuleParam,
      SendMessageModule sendMessageModuleParam,
      ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.userModule = userModuleParam;
    this.sendMessageModule = sendMessageModuleParam;
    this.userInfoModule = userInfoModuleParam;
    this.auditModule = auditModuleParam;
  }

  /**
   * Returns a new Builder on each call, so separate builders share no modules.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a UserServiceImpl, then injectUserServiceImpl gives it a new UserRepository before it
   * is returned.
   */
  private UserServiceImpl getUserServiceImpl() {
    return injectUserServiceImpl(UserServiceImpl_Factory.newInstance());
  }

  /**
   * Called once for each presenter that needs a UserService, so two presenters never receive the
   * same object built here; the implementation is always built first, because it is an argument to
   * the module's provider.
   */
  private UserService getUserService() {
    return UserModule_ProvidesLoginServiceFactory.providesLoginService(userModule,
        getUserServiceImpl());
  }

  /**
   * Creates a SendMessageServiceImpl and gives it a new SendMessageRepository.
   */
  private SendMessageServiceImpl getSendMessageServiceImpl() {
    return injectSendMessageServiceImpl(SendMessageServiceImpl_Factory.newInstance());
  }

  /**
   * Called separately for each presenter that takes a SendMessageService, building a new
   * implementation each time before the module provider runs.
   */
  private SendMessageService getSendMessageService() {
    return SendMessageModule_ProvidesSendMessageServiceFactory.providesSendMessageService(sendMessageModule, getSendMessageServiceImpl());
  }

  /**
   * Each call yields a separate LoginPresenter; injectLoginPresenter does all of its wiring.
   */
  private LoginPresenter getLoginPresenter() {
    return injectLoginPresenter(LoginPresenter_Factory.newInstance());
  }

  /**
   * Yields a new presenter per call, wired by injectGetFindCodePresenter.
   */
  private GetFindCodePresenter getGetFindCodePresenter() {
    return injectGetFindCodePresenter(GetFindCodePresenter_Factory.newInstance());
  }

  /**
   * Yields a new presenter per call, wired by injectAddAccountLoginPresenter.
   */
  private AddAccountLoginPresenter getAddAccountLoginPresenter() {
    return injectAddAccountLoginPresenter(AddAccountLoginPresenter_Factory.newInstance());
  }

  /**
   * Creates a UserInfoServiceImpl and gives it a new UserInfoRepository.
   */
  private UserInfoServiceImpl getUserInfoServiceImpl() {
    return injectUserInfoServiceImpl(UserInfoServiceImpl_Factory.newInstance());
  }

  /**
   * Wraps a freshly built implementation through the UserInfoModule provider.
   */
  private UserInfoService getUserInfoService() {
    return UserInfoModule_ProvidesUserInfoServiceFactory.providesUserInfoService(userInfoModule, getUserInfoServiceImpl());
  }

  /**
   * Creates an AuditServiceImpl and gives it a new AuditRepository.
   */
  private AuditServiceImpl getAuditServiceImpl() {
    return injectAuditServiceImpl(AuditServiceImpl_Factory.newInstance());
  }

  /**
   * Wraps a freshly built implementation through the AuditModule provider.
   */
  private AuditService getAuditService() {
    return AuditModule_ProvidesAuditServiceFactory.providesAuditService(auditModule, getAuditServiceImpl());
  }

  /**
   * Used only on the fragment path; this presenter receives UserInfoService and AuditService
   * instead of the user and message services.
   */
  private UserInfoPresenter getUserInfoPresenter() {
    return injectUserInfoPresenter(UserInfoPresenter_Factory.newInstance());
  }

  /**
   * Reached from two screens, VerifyCodeLoginActivity and VerifyCodeActivity, and each call builds
   * its own VerifyLoginPresenter, so the two screens never share one presenter object.
   */
  private VerifyLoginPresenter getVerifyLoginPresenter() {
    return injectVerifyLoginPresenter(VerifyLoginPresenter_Factory.newInstance());
  }

  /**
   * Builds a presenter that needs only a UserService.
   */
  private UpdatePassPresenter getUpdatePassPresenter() {
    return injectUpdatePassPresenter(UpdatePassPresenter_Factory.newInstance());
  }

  /**
   * Builds a presenter that needs only a UserService.
   */
  private RegisterPresenter getRegisterPresenter() {
    return injectRegisterPresenter(RegisterPresenter_Factory.newInstance());
  }

  /**
   * Builds a presenter that takes both a UserService and a SendMessageService.
   */
  private AddVerifyLoginPresenter getAddVerifyLoginPresenter() {
    return injectAddVerifyLoginPresenter(AddVerifyLoginPresenter_Factory.newInstance());
  }

  /**
   * Builds a presenter that needs only a UserService.
   */
  private AddRegisterPresenter getAddRegisterPresenter() {
    return injectAddRegisterPresenter(AddRegisterPresenter_Factory.newInstance());
  }

  /**
   * Builds a presenter that needs only a UserService.
   */
  private LogoutPresenter getLogoutPresenter() {
    return injectLogoutPresenter(LogoutPresenter_Factory.newInstance());
  }

  /**
   * Public entry points from UserComponent: each overload only forwards to its private injector
   * and discards the returned instance; a later inject call on the same screen replaces its
   * presenter with a new one.
   */
  @Override
  public void inject(UserLoginActivity activity) {
    injectUserLoginActivity(activity);
  }

  @Override
  public void inject(ForgetPassActivity activity) {
    injectForgetPassActivity(activity);
  }

  @Override
  public void inject(LoginAddAccountActivity activity) {
    injectLoginAddAccountActivity(activity);
  }

  @Override
  public void inject(UserFragment fragment) {
    // The fragment overload goes through the fragment base class injector rather than the activity
    // one.
    injectUserFragment(fragment);
  }

  @Override
  public void inject(VerifyCodeLoginActivity activity) {
    injectVerifyCodeLoginActivity(activity);
  }

  @Override
  public void inject(VerifyCodeActivity activity) {
    injectVerifyCodeActivity(activity);
  }

  @Override
  public void inject(UpdatePassActivity activity) {
    injectUpdatePassActivity(activity);
  }

  @Override
  public void inject(RegisterActivity activity) {
    injectRegisterActivity(activity);
  }

  @Override
  public void inject(AddAccountVerifyCodeLoginActivity activity) {
    injectAddAccountVerifyCodeLoginActivity(activity);
  }

  @Override
  public void inject(AddAccountRegisterActivity activity) {
    injectAddAccountRegisterActivity(activity);
  }

  @Override
  public void inject(LogoutActivity activity) {
    injectLogoutActivity(activity);
  }

  /**
   * Each service gets a new repository object, so repositories are never shared between services
   * or presenters built by this component.
   */
  private UserServiceImpl injectUserServiceImpl(UserServiceImpl instance) {
    UserServiceImpl_MembersInjector.injectRepository(instance, new UserRepository());
    return instance;
  }

  /**
   * Same pattern: one new repository per service instance.
   */
  private SendMessageServiceImpl injectSendMessageServiceImpl(SendMessageServiceImpl instance) {
    SendMessageServiceImpl_MembersInjector.injectRepository(instance, new SendMessageRepository());
    return instance;
  }

  /**
   * Base presenter fields are set before the service fields; if the ActivityComponent returns null
   * for its lifecycle provider or context, checkNotNull throws NullPointerException with this
   * message and the presenter is never returned.
   */
  private LoginPresenter injectLoginPresenter(LoginPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    // These two calls build two independent chains: one UserServiceImpl with its UserRepository
    // and one SendMessageServiceImpl with its SendMessageRepository.
    LoginPresenter_MembersInjector.injectUserService(instance, getUserService());
    LoginPresenter_MembersInjector.injectSendMessageService(instance, getSendMessageService());
    return instance;
  }

  /**
   * The presenter is fully built before the assignment, so an exception while building it leaves
   * the activity's mPresenter field unchanged.
   */
  private UserLoginActivity injectUserLoginActivity(UserLoginActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getLoginPresenter());
    return instance;
  }

  /**
   * Wired like the login presenter: the two base fields, then a UserService and a
   * SendMessageService.
   */
  private GetFindCodePresenter injectGetFindCodePresenter(GetFindCodePresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    GetFindCodePresenter_MembersInjector.injectUserService(instance, getUserService());
    GetFindCodePresenter_MembersInjector.injectSendMessageService(instance, getSendMessageService());
    return instance;
  }

  /**
   * Assigns a newly built GetFindCodePresenter to the activity's presenter field.
   */
  private ForgetPassActivity injectForgetPassActivity(ForgetPassActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getGetFindCodePresenter());
    return instance;
  }

  /**
   * Wired like the login presenter, with the same two base fields and the same two services.
   */
  private AddAccountLoginPresenter injectAddAccountLoginPresenter(AddAccountLoginPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    AddAccountLoginPresenter_MembersInjector.injectUserService(instance, getUserService());
    AddAccountLoginPresenter_MembersInjector.injectSendMessageService(instance, getSendMessageService());
    return instance;
  }

  /**
   * Assigns a newly built AddAccountLoginPresenter to the activity's presenter field.
   */
  private LoginAddAccountActivity injectLoginAddAccountActivity(LoginAddAccountActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getAddAccountLoginPresenter());
    return instance;
  }

  /**
   * Gives the service a new UserInfoRepository on each call.
   */
  private UserInfoServiceImpl injectUserInfoServiceImpl(UserInfoServiceImpl instance) {
    UserInfoServiceImpl_MembersInjector.injectRepository(instance, new UserInfoRepository());
    return instance;
  }

  /**
   * Gives the service a new AuditRepository on each call.
   */
  private AuditServiceImpl injectAuditServiceImpl(AuditServiceImpl instance) {
    AuditServiceImpl_MembersInjector.injectRepository(instance, new AuditRepository());
    return instance;
  }

  /**
   * Unlike the user-flow presenters, this one is filled through injectService and
   * injectAuditService, backed by the UserInfo and Audit module providers.
   */
  private UserInfoPresenter injectUserInfoPresenter(UserInfoPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    UserInfoPresenter_MembersInjector.injectService(instance, getUserInfoService());
    UserInfoPresenter_MembersInjector.injectAuditService(instance, getAuditService());
    return instance;
  }

  /**
   * Uses the fragment base class injector; the fragment's presenter field receives a new
   * UserInfoPresenter on each call.
   */
  private UserFragment injectUserFragment(UserFragment instance) {
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, getUserInfoPresenter());
    return instance;
  }

  /**
   * Same wiring as the login presenter: base fields, then a UserService and a SendMessageService.
   */
  private VerifyLoginPresenter injectVerifyLoginPresenter(VerifyLoginPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    VerifyLoginPresenter_MembersInjector.injectUserService(instance, getUserService());
    VerifyLoginPresenter_MembersInjector.injectSendMessageService(instance, getSendMessageService());
    return instance;
  }

  /**
   * Receives its own new VerifyLoginPresenter.
   */
  private VerifyCodeLoginActivity injectVerifyCodeLoginActivity(VerifyCodeLoginActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getVerifyLoginPresenter());
    return instance;
  }

  /**
   * Same presenter type as VerifyCodeLoginActivity, but built anew for this activity.
   */
  private VerifyCodeActivity injectVerifyCodeActivity(VerifyCodeActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getVerifyLoginPresenter());
    return instance;
  }

  /**
   * Needs only a UserService; no SendMessageService is built for this presenter, nor for the
   * register, add-register or logout presenters.
   */
  private UpdatePassPresenter injectUpdatePassPresenter(UpdatePassPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    UpdatePassPresenter_MembersInjector.injectUserService(instance, getUserService());
    return instance;
  }

  /**
   * Assigns a newly built UpdatePassPresenter.
   */
  private UpdatePassActivity injectUpdatePassActivity(UpdatePassActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getUpdatePassPresenter());
    return instance;
  }

  /**
   * Base fields first, then only a UserService.
   */
  private RegisterPresenter injectRegisterPresenter(RegisterPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    RegisterPresenter_MembersInjector.injectUserService(instance, getUserService());
    return instance;
  }

  /**
   * Assigns a newly built RegisterPresenter.
   */
  private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getRegisterPresenter());
    return instance;
  }

  /**
   * Takes both services, like the login presenter.
   */
  private AddVerifyLoginPresenter injectAddVerifyLoginPresenter(AddVerifyLoginPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    AddVerifyLoginPresenter_MembersInjector.injectUserService(instance, getUserService());
    AddVerifyLoginPresenter_MembersInjector.injectSendMessageService(instance, getSendMessageService());
    return instance;
  }

  /**
   * Assigns a newly built AddVerifyLoginPresenter.
   */
  private AddAccountVerifyCodeLoginActivity injectAddAccountVerifyCodeLoginActivity(
      AddAccountVerifyCodeLoginActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getAddVerifyLoginPresenter());
    return instance;
  }

  /**
   * Base fields first, then only a UserService.
   */
  private AddRegisterPresenter injectAddRegisterPresenter(AddRegisterPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    AddRegisterPresenter_MembersInjector.injectUserService(instance, getUserService());
    return instance;
  }

  /**
   * Assigns a newly built AddRegisterPresenter.
   */
  private AddAccountRegisterActivity injectAddAccountRegisterActivity(
      AddAccountRegisterActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getAddRegisterPresenter());
    return instance;
  }

  /**
   * Base fields first, then only a UserService.
   */
  private LogoutPresenter injectLogoutPresenter(LogoutPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    LogoutPresenter_MembersInjector.injectUserService(instance, getUserService());
    return instance;
  }

  /**
   * Assigns a newly built LogoutPresenter.
   */
  private LogoutActivity injectLogoutActivity(LogoutActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getLogoutPresenter());
    return instance;
  }

  /**
   * Collects the optional modules and the required ActivityComponent; setters may be called in any
   * order and repeated, the last value wins, and each rejects null with NullPointerException.
   */
  public static final class Builder {
    /**
     * Stays null until set; build() then fills it with a new default module, as it does for the
     * other three module fields.
     */
    private UserModule userModule;

    private UserInfoModule userInfoModule;

    private AuditModule auditModule;

    private SendMessageModule sendMessageModule;

    /**
     * Has no default, so build() fails unless activityComponent() was called.
     */
    private ActivityComponent activityComponent;

    /**
     * Private, so builders come only from builder().
     */
    private Builder() {
    }

    /**
     * Returns this builder so calls can be chained, for example
     * builder().userModule(m).activityComponent(c).build().
     */
    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder userInfoModule(UserInfoModule userInfoModule) {
      this.userInfoModule = Preconditions.checkNotNull(userInfoModule);
      return this;
    }

    public Builder auditModule(AuditModule auditModule) {
      this.auditModule = Preconditions.checkNotNull(auditModule);
      return this;
    }

    public Builder sendMessageModule(SendMessageModule sendMessageModule) {
      this.sendMessageModule = Preconditions.checkNotNull(sendMessageModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    /**
     * Replaces each unset module with a new instance before checking the ActivityComponent; for
     * example, builder().activityComponent(c).build() yields a component with four default
     * modules.
     */
    public UserComponent build() {
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (userInfoModule == null) {
        this.userInfoModule = new UserInfoModule();
      }
      if (auditModule == null) {
        this.auditModule = new AuditModule();
      }
      if (sendMessageModule == null) {
        this.sendMessageModule = new SendMessageModule();
      }
      // Throws IllegalStateException if activityComponent was never set; the default modules
      // created above stay stored in this builder.
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      // Each build() returns a new component, but a second build() on the same builder reuses the
      // module objects stored by the first, so both components share them.
      return new DaggerUserComponent(userModule, userInfoModule, auditModule, sendMessageModule, activityComponent);
    }
  }
}
