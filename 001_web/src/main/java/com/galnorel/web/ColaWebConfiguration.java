package com.galnorel.web;

import com.galnorel.jpa.config.ColaJpaAutoConfiguration;

import javax.sql.DataSource;

import org.apache.shiro.spring.web.ShiroFilterFactoryBean;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.boot.autoconfigure.AutoConfigureAfter;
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

        ColaModuleManager colaModuleManager = new ColaModuleManager(webProperties,
                dataSource, shiroFilterFactoryBean,configurableApplicationContext);
        return colaModuleManager;
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {

    }
}
