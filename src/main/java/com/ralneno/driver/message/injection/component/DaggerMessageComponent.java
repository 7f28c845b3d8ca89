/*
 * Wires the message feature's fragment and activity by building their presenters on demand. inject
 * takes a MessageFragment or SubMessageActivity and creates a MessageMenuPresenter or
 * SubMessagePresenter. It fills the presenter's lifecycle provider and context from the
 * ActivityComponent. It then gives the presenter a MessageService that MessageModule produces from
 * a MessageServiceImpl backed by a new MessageRepository. Nothing is cached, so every inject call
 * builds a separate presenter, service, impl and repository. The Builder must receive an
 * ActivityComponent before build; MessageModule is optional.
 */
package com.ralneno.driver.message.injection.component;

import com.ralneno.driver.base.injection.component.ActivityComponent;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.base.ui.activity.BaseMvpActivity_MembersInjector;
import com.ralneno.driver.base.ui.fragment.BaseMVPFragment_MembersInjector;
import com.ralneno.driver.message.data.repository.MessageRepository;
import com.ralneno.driver.message.injection.module.MessageModule;
import com.ralneno.driver.message.injection.module.MessageModule_ProvidesMessageServiceFactory;
import com.ralneno.driver.message.presenter.MessageMenuPresenter;
import com.ralneno.driver.message.presenter.MessageMenuPresenter_Factory;
import com.ralneno.driver.message.presenter.MessageMenuPresenter_MembersInjector;
import com.ralneno.driver.message.presenter.SubMessagePresenter;
import com.ralneno.driver.message.presenter.SubMessagePresenter_Factory;
import com.ralneno.driver.message.presenter.SubMessagePresenter_MembersInjector;
import com.ralneno.driver.message.service.MessageService;
import com.ralneno.driver.message.service.impl.MessageServiceImpl;
import com.ralneno.driver.message.service.impl.MessageServiceImpl_Factory;
import com.ralneno.driver.message.service.impl.MessageServiceImpl_MembersInjector;
import com.ralneno.driver.message.ui.activity.SubMessageActivity;
import com.ralneno.driver.message.ui.fragment.MessageFragment;

import dagger.internal.Preconditions;

public final class DaggerMessageComponent implements MessageComponent {
  /**
   * Source of the lifecycle provider and context for every presenter; it is queried again on each
   * injection rather than stored per value.
   */
  private final ActivityComponent activityComponent;

  private final MessageModule messageModule;

  private DaggerMessageComponent(MessageModule messageModuleParam,
      ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.messageModule = messageModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call yields a new impl with its own new repository.
   */
  private MessageServiceImpl getMessageServiceImpl() {
    return injectMessageServiceImpl(MessageServiceImpl_Factory.newInstance());
  }

  /**
   * Passes the newly built impl through the module's provides method, which throws
   * NullPointerException if the module returns null.
   */
  private MessageService getMessageService() {
    return MessageModule_ProvidesMessageServiceFactory.providesMessageService(messageModule, getMessageServiceImpl());
  }

  private MessageMenuPresenter getMessageMenuPresenter() {
    return injectMessageMenuPresenter(MessageMenuPresenter_Factory.newInstance());
  }

  private SubMessagePresenter getSubMessagePresenter() {
    return injectSubMessagePresenter(SubMessagePresenter_Factory.newInstance());
  }

  @Override
  public void inject(MessageFragment fragment) {
    injectMessageFragment(fragment);
  }

  @Override
  public void inject(SubMessageActivity activityParam) {
    injectSubMessageActivity(activityParam);
  }

  private MessageServiceImpl injectMessageServiceImpl(MessageServiceImpl instance) {
    // The repository is constructed directly here rather than through MessageRepository_Factory,
    // so each service impl holds its own instance.
    MessageServiceImpl_MembersInjector.injectRepository(instance, new MessageRepository());
    return instance;
  }

  private MessageMenuPresenter injectMessageMenuPresenter(MessageMenuPresenter instance) {
    // checkNotNull throws NullPointerException with this message if the ActivityComponent returns
    // null, so the failure shows up at injection time rather than later inside the presenter.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    // getMessageService builds a whole new service chain here, so the two presenters never share a
    // service.
    MessageMenuPresenter_MembersInjector.injectService(instance, getMessageService());
    return instance;
  }

  private MessageFragment injectMessageFragment(MessageFragment instance) {
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, getMessageMenuPresenter());
    return instance;
  }

  private SubMessagePresenter injectSubMessagePresenter(SubMessagePresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    SubMessagePresenter_MembersInjector.injectService(instance, getMessageService());
    return instance;
  }

  private SubMessageActivity injectSubMessageActivity(SubMessageActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getSubMessagePresenter());
    return instance;
  }

  public static final class Builder {
    private MessageModule messageModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder messageModule(MessageModule messageModule) {
      // Passing null fails immediately instead of counting as unset.
      this.messageModule = Preconditions.checkNotNull(messageModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    /**
     * A missing module is replaced by a default one. A missing ActivityComponent has no default,
     * so checkBuilderRequirement throws IllegalStateException.
     */
    public MessageComponent build() {
      if (messageModule == null) {
        this.messageModule = new MessageModule();
      }
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerMessageComponent(messageModule, activityComponent);
    }
  }
}
