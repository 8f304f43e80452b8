/*
 * Creates the module manager bean and makes shiro's web setup wait for it. The manager does all
 * its module work while it is being constructed, including filling the shiro filter factory. The
 * empty chain definition keeps the starter from adding chains of its own. The bean factory post
 * processor makes the shiro filter registration depend on the manager, so filters are built only
 * after module realms, filters and chains are in place. The class annotations order it after the
 * JPA configuration and before shiro's web auto-configuration.
 */
package com.galnorel.web;

import com.galnorel.jpa.config.ColaJpaAutoConfiguration;

import javax.sql.DataSource;

import org.apache.shiro.spring.config.web.autoconfigure.ShiroWebAutoConfiguration;
import org.apache.shiro.spring.config.web.autoconfigure.ShiroWebFilterConfiguration;
import org.apache.shiro.spring.web.ShiroFilterFactoryBean;
import org.apache.shiro.spring.web.config.DefaultShiroFilterChainDefinition;
import org.apache.shiro.spring.web.config.ShiroFilterChainDefinition;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanFactoryPostProcessor;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.AutoConfigureBefore;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Web自动配置
 */
@Configuration
@EnableCaching
@ConditionalOnClass(DataSource.class)
@EnableConfigurationProperties(ColaWebProperties.class)
@AutoConfigureAfter(ColaJpaAutoConfiguration.class)
@AutoConfigureBefore(ShiroWebAutoConfiguration.class)
public class ColaWebConfiguration implements BeanPostProcessor, ApplicationContextAware {

    /**
     * Creating this bean loads every module, runs pending SQL scripts and syncs params,
     * dictionaries, menus and shiro settings. An invalid module or a failing script stops startup
     * here.
     */
    @Bean
    public ColaModuleManager colaModuleManager(ColaWebProperties webProperties,
                                               DataSource dataSource,
                                               ShiroFilterFactoryBean shiroFilterFactoryBean,
                                               ConfigurableApplicationContext configurableApplicationContext){

        // The shiro filter factory passed in is the same instance the manager later fills with
        // module filters and chain entries.
        return new ColaModuleManager(webProperties,
                dataSource, shiroFilterFactoryBean,configurableApplicationContext);
    }

    /**
     * 过滤链由模块配置,不使用shiro starter默认的"/** = authc"
     */
    @Bean
    public ShiroFilterChainDefinition shiroFilterChainDefinition() {
        // Because this definition is empty, module files alone decide the chain entries and their
        // order.
        return new DefaultShiroFilterChainDefinition();
    }

    /**
     * shiro过滤器在web容器启动时由工厂创建,须等模块管理器加载完模块的realm,filter与chain
     */
    @Bean
    public static BeanFactoryPostProcessor shiroFilterAfterModules() {
        // The method is static so Spring can run it before this configuration class is
        // instantiated. If no bean definition has that registration name, getBeanDefinition throws
        // and startup fails. setDependsOn replaces any depends-on list the definition already had.
        return beanFactory -> beanFactory.getBeanDefinition(ShiroWebFilterConfiguration.REGISTRATION_BEAN_NAME)
                .setDependsOn("colaModuleManager");
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {

    }
}
