/*
 * Test helper that gives each added module its own classpath root in a temp directory, holding a
 * cola-module.json and version/h2 SQL scripts. It then starts ExampleApplication on a random port
 * against a named in-memory H2 database, with those roots reachable through the thread's context
 * class loader. Static helpers read one column with JdbcTemplate and send raw HTTP GETs to the
 * running server.
 */
package com.galnorel;

import cn.hutool.core.io.IoUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.context.WebServerApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 测试辅助: 每个模块写入临时目录下一个类路径根,再以H2内存库在随机端口启动示例应用
 */
public final class ColaApp {

    private final Path dir = Files.createTempDirectory("cola");
    private final List<URL> roots = new ArrayList<>();

    public ColaApp() throws IOException {
    }

    /**
     * @param json    模块文件内容
     * @param scripts 成对的版本号与version/h2/下的脚本内容
     */
    public ColaApp module(String json, String... scripts) throws IOException {
        // Roots are numbered by the current count, so the first module goes to 0 and the second to
        // 1.
        Path root = dir.resolve(String.valueOf(roots.size()));
        Files.createDirectories(root.resolve("version/h2"));
        Files.write(root.resolve("cola-module.json"), json.getBytes(StandardCharsets.UTF_8));
        // scripts is read as version/content pairs: ("0.0.0", sql) writes version/h2/0.0.0.sql. An
        // odd count throws ArrayIndexOutOfBoundsException on the last pair.
        for (int i = 0; i < scripts.length; i += 2) {
            Files.write(root.resolve("version/h2/" + scripts[i] + ".sql"), scripts[i + 1].getBytes(StandardCharsets.UTF_8));
        }
        roots.add(root.toUri().toURL());
        return this;
    }

    /**
     * 同名的库在重启之间保留
     */
    public ConfigurableApplicationContext start(String db) {
        Thread thread = Thread.currentThread();
        ClassLoader parent = thread.getContextClassLoader();
        // The roots go on a child of the current loader only for the duration of run; the finally
        // block restores the parent so later tests don't see these modules.
        thread.setContextClassLoader(new URLClassLoader(roots.toArray(new URL[0]), parent));
        try {
            // Port 0 picks a free port. DB_CLOSE_DELAY=-1 keeps the named database alive after its
            // connections close, so a later start with the same name sees the earlier data.
            return new SpringApplicationBuilder(ExampleApplication.class).run("--server.port=0",
                    "--spring.datasource.url=jdbc:h2:mem:" + db + ";DB_CLOSE_DELAY=-1",
                    "--spring.datasource.username=sa", "--spring.datasource.password=");
        } finally {
            thread.setContextClassLoader(parent);
        }
    }

    /**
     * @return 启动失败时异常链上的全部消息
     */
    public String failure(String db) {
        StringBuilder messages = new StringBuilder();
        try {
            start(db).close();
        } catch (RuntimeException e) {
            // Walks the whole cause chain so messages wrapped inside startup exceptions are
            // included; a successful start returns an empty string.
            for (Throwable t = e; t != null; t = t.getCause()) {
                messages.append(t.getMessage()).append('\n');
            }
        }
        return messages.toString();
    }

    public static List<String> column(ConfigurableApplicationContext ctx, String sql) {
        return ctx.getBean(JdbcTemplate.class).queryForList(sql, String.class);
    }

    /**
     * @return "状态码 Location 正文",不跟随跳转
     */
    public static String get(ConfigurableApplicationContext ctx, String path, String accept) throws IOException {
        int port = ((WebServerApplicationContext) ctx).getWebServer().getPort();
        HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + port + path).openConnection();
        connection.setInstanceFollowRedirects(false);
        connection.setRequestProperty("Accept", accept);
        int status = connection.getResponseCode();
        // Error statuses carry their body on the error stream. A null stream gives an empty body,
        // and a missing Location header prints as null.
        InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
        return status + " " + connection.getHeaderField("Location") + " " + (in == null ? "" : IoUtil.readUtf8(in));
    }
}
