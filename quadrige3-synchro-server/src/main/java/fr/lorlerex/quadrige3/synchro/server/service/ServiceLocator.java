/*
 * Keeps a static handle on the instance that Spring builds, so that code outside the container can
 * reach beans. Spring calls setApplicationContext when it creates this component. That call stores
 * the context and also publishes the instance, so instance() returns null until then. Each getter
 * asks the context again on every call. The authentication manager is looked up by name and type;
 * every other bean is looked up by type alone.
 */
package fr.lorlerex.quadrige3.synchro.server.service;

import fr.lorlerex.quadrige3.core.service.administration.program.ProgramService;
import fr.lorlerex.quadrige3.core.service.administration.user.UserService;
import fr.lorlerex.quadrige3.core.service.data.photo.PhotoService;
import fr.lorlerex.quadrige3.core.service.data.survey.CampaignService;
import fr.lorlerex.quadrige3.core.service.system.rule.RuleListService;
import fr.lorlerex.quadrige3.synchro.server.service.synchro.DataSynchroService;
import fr.lorlerex.quadrige3.synchro.server.service.synchro.ReferentialSynchroService;
import fr.lorlerex.quadrige3.synchro.server.service.synchro.job.SynchroJobService;
import fr.lorlerex.quadrige3.synchro.server.service.technical.DatabaseSchemaService;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.stereotype.Component;

/**
 * Gives the Spring beans to the code that Spring does not build (pages, jobs, REST controllers).
 */
@Component("serviceLocator")
public class ServiceLocator implements ApplicationContextAware {

    /**
     * Written by setApplicationContext, so with several contexts in one JVM the last one to call
     * it wins. This is why the test base calls it again before each test.
     */
    private static ServiceLocator instance;

    private ApplicationContext applicationContext;

    public static ServiceLocator instance() {
        return instance;
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        this.applicationContext = applicationContext;
        // Published on every call, so calling it again with another context sends all static
        // callers to that context's beans.
        instance = this;
    }

    /**
     * The name makes this lookup succeed even in a context that holds more than one
     * AuthenticationManager, as long as one is named authenticationManager.
     */
    public AuthenticationManager getAuthenticationManager() {
        return applicationContext.getBean("authenticationManager", AuthenticationManager.class);
    }

    /**
     * Lookups by type alone fail when the context holds no bean of that type, or more than one.
     */
    public CacheService getCacheService() {
        return applicationContext.getBean(CacheService.class);
    }

    public ProgramService getProgramService() {
        return applicationContext.getBean(ProgramService.class);
    }

    public UserService getUserService() {
        return applicationContext.getBean(UserService.class);
    }

    public CampaignService getCampaignService() {
        return applicationContext.getBean(CampaignService.class);
    }

    public RuleListService getRuleListService() {
        return applicationContext.getBean(RuleListService.class);
    }

    public PhotoService getPhotoService() {
        return applicationContext.getBean(PhotoService.class);
    }

    public DatabaseSchemaService getDatabaseSchemaService() {
        return applicationContext.getBean(DatabaseSchemaService.class);
    }

    public ReferentialSynchroService getReferentialSynchroService() {
        return applicationContext.getBean(ReferentialSynchroService.class);
    }

    public DataSynchroService getDataSynchroService() {
        return applicationContext.getBean(DataSynchroService.class);
    }

    public SynchroJobService getSynchroJobService() {
        return applicationContext.getBean(SynchroJobService.class);
    }
}
