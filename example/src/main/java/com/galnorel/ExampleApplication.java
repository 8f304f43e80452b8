/*
 * Boots the example Spring Boot application and registers a single Realm bean.
 */
package com.galnorel;

import org.apache.shiro.realm.Realm;
import org.apache.shiro.realm.SimpleAccountRealm;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;

/**
 * 示例应用,在MariaDB上启动模块框架
 */
@SpringBootApplication
public class ExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }

    /**
     * shiro starter需要至少一个Realm
     */
    @Bean
    public Realm realm() {
        // Created with no accounts added; ShiroTest checks that the security manager holds this
        // bean exactly once.
        return new SimpleAccountRealm();
    }
}
