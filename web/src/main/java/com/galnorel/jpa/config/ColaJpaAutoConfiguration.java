package com.galnorel.jpa.config;

import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.orm.jpa.HibernateJpaAutoConfiguration;
import org.springframework.context.annotation.Configuration;

/**
 * JPA自动配置,排在Spring Boot的JPA配置之后,使依赖JPA仓库的配置能排在它之后
 */
@Configuration
@AutoConfigureAfter(HibernateJpaAutoConfiguration.class)
public class ColaJpaAutoConfiguration {

}
