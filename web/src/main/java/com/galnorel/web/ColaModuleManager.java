/*
 * Finds every module descriptor JSON on the classpath, validates it and loads it into a list
 * ordered by each module's order, then brings the database and the runtime setup in line with
 * those modules. The constructor gets the DAOs and calls start(), which runs four fixed steps:
 * scan, run version scripts, sync items, refresh. Scripts for new modules and versions are found
 * next to each descriptor, in a folder named after the detected database type. Parameters,
 * dictionaries (including annotated enums) and menus are then inserted or updated. Finally the
 * parameters are cached and shared with Beetl templates, and Shiro filters, chains and realms are
 * pushed into the filter factory and security manager.
 */
package com.galnorel.web;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.io.IoUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ClassUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.core.util.URLUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.galnorel.common.anno.AnnoDic;
import com.galnorel.common.exception.ColaRuntimeException;
import com.galnorel.common.exception.RuntimeSqlException;
import com.galnorel.common.interfaces.IDic;
import com.galnorel.common.jdbc.ScriptRunner;
import com.galnorel.web.dao.BaseDicDao;
import com.galnorel.web.dao.BaseDicItemDao;
import com.galnorel.web.dao.BaseMenuDao;
import com.galnorel.web.dao.BaseModuleDao;
import com.galnorel.web.dao.BaseModuleVersionDao;
import com.galnorel.web.dao.BaseParamDao;
import com.galnorel.web.entity.BaseDic;
import com.galnorel.web.entity.BaseDicItem;
import com.galnorel.web.entity.BaseMenu;
import com.galnorel.web.entity.BaseModule;
import com.galnorel.web.entity.BaseModuleVersion;
import com.galnorel.web.entity.BaseParam;
import com.galnorel.web.exception.ColaWebRuntimeException;
import com.galnorel.web.module.Module;
import com.galnorel.web.module.ModuleDic;
import com.galnorel.web.module.ModuleMenu;
import com.galnorel.web.module.ModuleShiro;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.nio.charset.Charset;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import javax.servlet.Filter;
import javax.sql.DataSource;

import org.apache.shiro.mgt.RealmSecurityManager;
import org.apache.shiro.realm.Realm;
import org.apache.shiro.spring.web.ShiroFilterFactoryBean;
import org.beetl.ext.spring.BeetlGroupUtilConfiguration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.orm.jpa.DataBaseUtil;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.core.io.Resource;
import org.springframework.core.io.UrlResource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.orm.jpa.vendor.Database;

/**
 * 模块管理器，框架核心组件
 * 管理模块加载
 *
 */
public class ColaModuleManager {

    private final static Logger log = LoggerFactory.getLogger(ColaModuleManager.class);

    /**模块描述JSON文件名*/
    private final static String MODULE_RESOURCE = "classpath*:cola-module.json";
    /**模块sql脚本名称,占位符为数据库类型,版本号*/
    private final static String MODULE_VERSION_PATH = "version/{}/{}.sql";
    /**模块初始版本号*/
    private final static String INIT_VERSION = "0.0.0";

    private final PathMatchingResourcePatternResolver pathResolver = new PathMatchingResourcePatternResolver();
    //jdbc配置
    private DataSource dataSource;
    //spring applicationContext
    private ConfigurableApplicationContext applicationContext;
    //shiro过滤器工厂
    private ShiroFilterFactoryBean shiroFilterFactoryBean;
    //当前数据库类型
    private Database database;

    @Autowired
    private BaseMenuDao menuDao;
    private BaseModuleDao moduleDao;
    private BaseModuleVersionDao versionDao;
    private BaseParamDao paramDao;
    private BaseDicDao dicDao;
    private BaseDicItemDao dicItemDao;

    /**
     * Holds one entry per module code, sorted by order after scanning; every later step walks it
     * in this order.
     */
    private List<Module> moduleList = new ArrayList<>();
    /**
     * Only ever cleared and refilled, never replaced, so the map instance handed to Beetl as
     * "params" shows the latest values after loadModuleParams.
     */
    private Map<String, Object> paramMap = new HashMap<>();
    private List<Class> realmList = new ArrayList<>();
    private Map<String, Filter> filterMap = new HashMap<>();
    /**
     * A LinkedHashMap, so chain definitions keep the order in which modules and their files
     * declared them.
     */
    private Map<String, String> chainMap = new LinkedHashMap<>();

    public ColaModuleManager(ColaWebProperties webProperties,
                             DataSource dataSource,
                             ShiroFilterFactoryBean shiroFilterFactoryBean,
                             ConfigurableApplicationContext applicationContext) {
        log.info("模块管理器启动中.");
        this.dataSource = dataSource;
        this.shiroFilterFactoryBean = shiroFilterFactoryBean;
        this.applicationContext = applicationContext;
        // The detected database type picks the script folder, so MYSQL becomes "mysql" in the
        // script path.
        database = DataBaseUtil.getDatabase(dataSource);
        this.menuDao = this.applicationContext.getBean(BaseMenuDao.class);
        this.moduleDao = this.applicationContext.getBean(BaseModuleDao.class);
        this.versionDao = this.applicationContext.getBean(BaseModuleVersionDao.class);
        this.paramDao = this.applicationContext.getBean(BaseParamDao.class);
        this.dicDao = this.applicationContext.getBean(BaseDicDao.class);
        this.dicItemDao = this.applicationContext.getBean(BaseDicItemDao.class);
        this.dicDao.listAll();
        // start runs inside the constructor, so every DAO must be assigned before this call.
        start();
    }

    /**
     * Order matters: version scripts may create the tables that the sync steps read and write, and
     * sync must finish before refresh caches the parameters.
     */
    private void start(){
        scanAndLoadModules();
        checkModuleAndVersion();
        syncModuleItems();
        refreshModules();
        log.info("模块管理器启动完成.");
    }

    /**
     * 扫描jar包中的模块文件
     */
    private void scanAndLoadModules(){
        // 获取所有模块配置文件
        try {
            // The classpath*: prefix returns every matching descriptor from all jars and folders,
            // not only the first one.
            Resource[] resources = pathResolver.getResources(MODULE_RESOURCE);
            log.info("共扫描到{}个模块配置文件.",resources.length);
            // 检查模块json格式是否正确
            Arrays.asList(resources).forEach(res -> this.validateModuleJson(res));
            // 将json转换为module对象并加载
            Arrays.asList(resources).forEach( res ->{
                Module module = this.parseJson2Module(res);
                // The first descriptor found with a code wins; a later one with the same code is
                // logged and dropped, so two jars both declaring "sys" load only the first.
                int repeatCount = CollUtil.count(moduleList, md -> StrUtil.equals(module.getCode(),md.getCode()));
                if(repeatCount>0){
                    log.warn("模块编码重复,不会重复加载,编码{},位置:{}",module.getCode(),module.getResourceUrl());
                }
                else{
                    log.debug("加载模块[{},{}],位置:{}",module.getName(),module.getCode(),module.getResourceUrl());
                    moduleList.add(module);
                }

            });
            moduleList = CollUtil.sort(moduleList, Comparator.comparing(Module::getOrder) );
            // 检查模块与模块,模块各项与同类型各项,例如模块与模块参数,模块与模块菜单等
            this.checkUnion();
        } catch (IOException e) {
            // If the lookup fails, only a log entry is written: moduleList stays empty, checkUnion
            // is skipped, and startup goes on with no modules.
            log.error("配置文件读取出错",e);
        }
    }

    /**
     * 检查加载到的模块与各版本信息,如果有新版本或新的模块,则升级或初始化
     * 使用脚本对数据库进行修改
     */
    private void checkModuleAndVersion(){
        //比对模块信息,如果是全新模块按初始0.0.0执行初始化脚本
        List<BaseModule> dbmoduleList;
        try {
            // A failed findAll is taken to mean the table does not exist yet, so every module
            // counts as new and runs its 0.0.0 script.
            dbmoduleList = moduleDao.findAll();
        } catch (Exception e) {
            dbmoduleList = new ArrayList<>();
            log.info("{}对应数据库表不存在", BaseModule.class.getSimpleName());
        }
        for (Module module : moduleList) {
            BaseModule dbmodule = CollUtil.findOne(dbmoduleList, db -> module.getCode().equals(db.getCode()));
            //初始化新模块脚本
            if(dbmodule != null){
                // A known module is saved again so that a changed name or description in its
                // descriptor reaches the database.
                dbmodule.setName(module.getName()).setDescription(module.getDescription());
            }
            else{
                // A new module runs its 0.0.0 script before its record is written, so a failing
                // script throws here and leaves no record behind, and the script runs again on the
                // next start.
                execModuleScript(module,INIT_VERSION);
                dbmodule = new BaseModule().setCode(module.getCode()).setName(module.getName()).setDescription(module.getDescription());
            }
            moduleDao.save(dbmodule);
        }
        //比对模块各版本信息
        List<BaseModuleVersion> dbversionList;
        try {
            dbversionList = versionDao.findAll();
        } catch (Exception e) {
            dbversionList = new ArrayList<>();
            log.info("{}对应数据库表不存在", BaseModuleVersion.class.getSimpleName());
        }
        // Effectively final copy so the lambda below can read the list.
        List<BaseModuleVersion> finaldbVersionList = dbversionList;
        moduleList.forEach(m ->m.getVersions().forEach( v ->{
            // A version is known only when both the module code and the version string match a
            // stored record.
            BaseModuleVersion dbversion = CollUtil.findOne(finaldbVersionList, db -> db.getModuleCode().equals(m.getCode()) && db.getVersion().equals(v.getVersion()));
            //如果数据库没有记录,执行sql脚本,并新增版本记录
            if(dbversion != null){
                dbversion.setDescription(v.getDescription());
            }
            else{
                // Each declared version without a record runs its script, in the order the
                // descriptor lists them; the record is saved only when the script did not throw.
                execModuleScript(m,v.getVersion());
                dbversion = new BaseModuleVersion().setModuleCode(m.getCode()).setVersion(v.getVersion()).setDescription(v.getDescription());
            }
            versionDao.save(dbversion);
        }));
    }

    /**
     * 模块项目比对,检查模块项内容(代码,名称,描述,URL等)是否与数据库一致,如不一致则更新
     * 如不存在则新增
     */
    private void syncModuleItems(){
        this.syncParams();
        this.syncDics();
        this.syncMenus();
    }

    /**
     * 刷新模块配置,涉及整个模块框架体系
     */
    private void refreshModules(){
        // 刷新模块参数
        loadModuleParams();
        // 刷新beetl共享变量
        this.configBeetlSharedVars();
        // 刷新shiro
        this.loadShiroConfig();
    }

    /**
     * 从数据库参数表加载模块参数到参数缓存
     */
    public void loadModuleParams(){
        // Clearing instead of replacing keeps the map shared with Beetl; if the table holds the
        // same code twice, the later row wins.
        this.paramMap.clear();
        List<BaseParam> paramsList = paramDao.findAll();
        paramsList.forEach( p -> paramMap.put(p.getCode(), p.getValue()));
    }

    /**
     * 更新beetl的模块参数共享变量到最新的参数
     */
    public void configBeetlSharedVars(){
        BeetlGroupUtilConfiguration beetlGroupUtilConfiguration = applicationContext.getBean(BeetlGroupUtilConfiguration.class);
        // Templates read the parameters through the shared variable "params".
        beetlGroupUtilConfiguration.getGroupTemplate().getSharedVars().put("params",this.paramMap);

    }

    public void loadShiroConfig(){
        // These three are rebuilt on each call, but the factory's filter and chain maps below are
        // only added to, so keys from an earlier call remain unless a later call puts the same key
        // again.
        this.realmList.clear();
        this.filterMap.clear();
        this.chainMap.clear();
        moduleList.forEach( m ->{
            ModuleShiro shiroconfig = m.getShiro();
            if(shiroconfig !=null){
                //加载自定义realm
                if(CollUtil.isNotEmpty(shiroconfig.getRealms())){
                    shiroconfig.getRealms().forEach( realmName ->{
                        try {
                            // A realm class that cannot be found stops startup with
                            // ColaRuntimeException naming the module.
                            Class<?> realmClass = Class.forName(realmName);
                            // Each realm class is listed once even when several modules declare
                            // it.
                            if(!realmList.contains(realmClass)){
                                realmList.add(realmClass);
                            }else {
                                log.info("模块[{}]的shiro realm类{}已加载,不会重复加载",m.getCode(),realmName);
                            }
                        } catch (ClassNotFoundException e) {
                            throw new ColaRuntimeException(StrUtil.format("模块[{}]配置的shiro realm类{}不存在,请检查",m.getCode(),realmName));
                        }
                    });
                }
                //加载filter
                if(MapUtil.isNotEmpty(shiroconfig.getFilter())){
                    for( Map.Entry<String,String> entry :shiroconfig.getFilter().entrySet() ){
                        String filterName = entry.getKey();
                        String filterCls = entry.getValue();
                        try {
                            Class filterClass = Class.forName(filterCls);
                            // The filter needs a no-argument constructor; any failure creating it
                            // stops startup. A later module with the same filter name replaces the
                            // earlier instance.
                            Filter filter = (Filter)filterClass.newInstance();
                            filterMap.put(filterName,filter);
                        } catch (Exception e) {
                            throw new ColaRuntimeException(StrUtil.format("模块[{}]配置的shiro filter类{}初始化失败,请检查",m.getCode(),filterCls));
                        }
                    }
                }
                //加载chain,这一步要在上一步之后
                if(MapUtil.isNotEmpty(shiroconfig.getChain())){
                    for( Map.Entry<String,String> entry :shiroconfig.getChain().entrySet() ){
                        // Later modules overwrite chain entries with the same URL pattern but keep
                        // the position of the first insertion.
                        chainMap.put(entry.getKey(),entry.getValue());
                    }
                }

            }
        });
        //加载到shirofactory
        shiroFilterFactoryBean.getFilters().putAll(filterMap);
        // chainMap keeps the modules' order and each file's order, as shiro takes the first match.
        // Same keys from later modules replace earlier ones.
        shiroFilterFactoryBean.getFilterChainDefinitionMap().putAll(chainMap);
        //加载realm
        RealmSecurityManager securityManager  =  (RealmSecurityManager)shiroFilterFactoryBean.getSecurityManager();
        realmList.forEach( realm ->{
            try {
                // The realm must be a Spring bean of that class; it is looked up by type, not
                // created here.
                Realm r = (Realm)applicationContext.getBean(realm);
                // The shiro starter already hands every Realm bean to the security manager.
                if(!securityManager.getRealms().contains(r)){
                    securityManager.getRealms().add(r);
                }
                log.info("加载realm[{}].",realm.getSimpleName());
            } catch (BeansException e) {
                throw new ColaRuntimeException(realm.getSimpleName()+"未注入,请使用@Bean或@Component向spring注入该Realm",e);
            }
        });

    }

    /**
     * 同步模块参数到数据库,存在的更新,不存在的新增
     */
    private void syncParams(){
        // All parameters are read once; a match needs both the module code and the parameter code.
        List<BaseParam> dbParamList = paramDao.findAll();
        List<BaseParam> updateList = new ArrayList<>();
        moduleList.forEach( module -> module.getParams().forEach( param -> {
            BaseParam dbparam = CollUtil.findOne(dbParamList, p -> p.getModuleCode().equals(module.getCode()) && p.getCode().equals(param.getCode()) );
            if(dbparam != null){
                // For an existing parameter, only the metadata is refreshed: the stored value is
                // left as is, so edits made in the database survive a restart.
                dbparam.setName(param.getName()).setDefaultValue(param.getDefaultValue()).setDescription(param.getDescription()).setType(param.getType());
            }else{
                dbparam = BaseParam.of(param,module.getCode());
            }
            updateList.add(dbparam);
        }) );
        // New and updated parameters are written in one saveAll.
        paramDao.saveAll(updateList);
    }

    /**
     * 同步字典到数据库
     */
    private void syncDics(){
        // Each module's dictionaries go through a separate call that reloads both tables, so rows
        // saved for one module are seen when the next one is compared.
        moduleList.forEach(m -> syncDbDics(m.getDics()));
        //另外利用注解,扫描所有系统中实现IDic接口的类
        this.syncDbDics(this.scanDicFormClass());
    }

    private void syncDbDics(List<ModuleDic> dicList){
        List<BaseDic> dbDicList = dicDao.findAll();
        List<BaseDicItem> dbDicItemList = dicItemDao.findAll();
        List<BaseDic> updateList = new ArrayList<>();
        List<BaseDicItem> updateItemList = new ArrayList<>();
        dicList.forEach( moduleDic -> {
            BaseDic dic = BaseDic.of(moduleDic);
            // Dictionaries are matched by code alone; an existing one gets the descriptor's name
            // and description.
            BaseDic exist = CollUtil.findOne(dbDicList, d -> d.getCode().equals(dic.getCode()) );
            if (exist != null) {
                exist.setName(dic.getName()).setDescription(dic.getDescription());
                updateList.add(exist);
            }
            else updateList.add(dic);

            dic.getItems().forEach( dicItem ->{
                // Items are matched by dicKey across all stored items, whatever dictionary they
                // belong to; a match gets only its text and description updated.
                BaseDicItem existitem = CollUtil.findOne(dbDicItemList, i -> i.getDicKey().equals(dicItem.getDicKey()));
                if(existitem !=null){
                    existitem.setText(dicItem.getText()).setDescription(dicItem.getDescription());
                    updateItemList.add(existitem);
                }
                else updateItemList.add(dicItem);
            });
        });

        dicDao.saveAll(updateList);
        dicItemDao.saveAll(updateItemList);
    }

    private List<ModuleDic> scanDicFormClass(){
        List<ModuleDic> list = new ArrayList<>();
        // Scans every class under package "com" for @AnnoDic; only enums that implement IDic are
        // used.
        Set<Class<?>> classSet = ClassUtil.scanPackageByAnnotation("com", AnnoDic.class);
        classSet.forEach( cls -> {
            if(IDic.class.isAssignableFrom(cls) && cls.isEnum() ){
                log.info("扫描到字典类:{}",cls.getName());
                AnnoDic anno = cls.getAnnotation(AnnoDic.class);
                // Blank annotation values fall back to the class: for com.x.Sex with an empty
                // annotation, code and name become "Sex" and description "com.x.Sex".
                String code = StrUtil.isEmpty(anno.code())? cls.getSimpleName():anno.code();
                String name = StrUtil.isEmpty(anno.name())? cls.getSimpleName():anno.name();
                String description  = StrUtil.isEmpty(anno.description())? cls.getName():anno.description();
                ModuleDic mdic = new ModuleDic().setCode(code).setName(name).setDescription(description);
                for(Object constant : cls.getEnumConstants()){
                    IDic item = (IDic)constant;
                    // Each enum constant becomes one option, using its text() and value().
                    mdic.addOption(item.text(),item.value());
                }
                list.add(mdic);
            }
        });
        return list;
    }

    /**
     * 同步模块菜单到数据库,已存在的菜单更新URL,不存在的新增
     */
    private void syncMenus(){
        List<BaseMenu> allmenuList = menuDao.findAll();
        this.moduleList.forEach( module -> {
            // Each module's top-level menus are given parent id 0.
            syncMenusToDb(module.getMenus(),allmenuList,0L);
        });
    }

    private void syncMenusToDb(List<ModuleMenu> menus,List<BaseMenu> allmenus,Long pid){
        // The counter is per sibling level and only moves for new menus: with A existing and B, C
        // new, B gets order "0" and C gets "1".
        AtomicInteger orderno = new AtomicInteger();
        menus.forEach( menu ->{
            BaseMenu exist = CollUtil.findOne(allmenus, db -> db.getCode().equals(menu.getCode()));
            if(exist != null ){
                // An existing menu only has its URL synced, and it is saved only when the URL
                // differs, so the menu's other fields stay as stored.
                if(!StrUtil.equals(exist.getUrl(),menu.getUrl())){
                    exist.setUrl(menu.getUrl());
                    menuDao.save(exist);
                }
            }else{
                exist = BaseMenu.of(menu).setPid(pid);
                exist.setOrderNo(String.valueOf(orderno.getAndIncrement()));
                menuDao.save(exist);
            }
            if(CollUtil.isNotEmpty(menu.getChildren())){
                // Children get this menu's id as their parent, whether the menu was found or just
                // saved.
                syncMenusToDb(menu.getChildren(),allmenus,exist.getId());
            }
        });
    }

    /**
     * 执行模块某个版本的脚本
     * @param module 模块类
     * @param version 模块版本
     */
    public void execModuleScript(Module module,String version)  {
        try {
            // createRelative swaps the descriptor's file name, so ".../cola-module.json" leads to
            // ".../version/mysql/1.0.1.sql".
            Resource scriptResource = new UrlResource(module.getResourceUrl())
                    .createRelative(StrUtil.format(MODULE_VERSION_PATH,this.database.name().toLowerCase(),version));
            if(scriptResource.isReadable()){
                execSqlScript(scriptResource);
            }else{
                // A missing script is not an error: the caller still records the version as
                // applied.
                log.info("module version [{}-{}] sql not exist or readable,ignore.{}",module.getCode(),version,scriptResource);
            }
        } catch (MalformedURLException e) {
            // A bad descriptor URL is only logged, and the version is still recorded by the
            // caller.
            log.info("module version[{}-{}] sql read error,ignore.{}",module.getCode(),version,e);
        }
    }

    private void execSqlScript(Resource resource)  {
        try (Connection connection = dataSource.getConnection()) {
            // Auto-commit is off on both the connection and the runner, so the whole script is one
            // transaction.
            connection.setAutoCommit(false);
            ScriptRunner sr = new ScriptRunner(connection);
            sr.setAutoCommit(false);
            // The runner stops at the first failing statement instead of going on with the rest of
            // the script.
            sr.setStopOnError(true);
            try {
                sr.runScript(URLUtil.getReader(resource.getURL(), Charset.forName("UTF-8")));
                connection.commit();
            }catch(Exception ex) {
                // On failure everything the script did is rolled back; the outer catch then wraps
                // the error again with the script name.
                connection.rollback();
                throw new RuntimeSqlException(ex);
            }

        } catch (Exception e) {
            throw new RuntimeSqlException(StrUtil.format("脚本执行失败:[{}]",resource),e);

        }
    }

    private void validateModuleJson(Resource resource){
        JSONObject json;
        try {
            // The whole file is read as UTF-8; unreadable content or bad JSON stops startup and
            // names the file.
            json = JSON.parseObject(IoUtil.readUtf8(resource.getInputStream()));
        } catch (Exception e) {
            throw new ColaWebRuntimeException(StrUtil.format("模块文件格式错误:{}",resource),e);
        }
        // Only the presence of a non-blank "code" is checked here; the full mapping happens in
        // parseJson2Module.
        if(json == null || StrUtil.isBlank(json.getString("code"))){
            throw new ColaWebRuntimeException(StrUtil.format("模块文件缺少模块编码code:{}",resource));
        }
    }

    private Module parseJson2Module(Resource resource) {
        Module module;
        try (InputStream in = resource.getInputStream()) {
            // OrderedField asks the parser to keep JSON object keys in file order.
            module = JSON.parseObject(in,Module.class,Feature.OrderedField);
            //设置配置文件URL,以获取jar中对应的依赖sql文件
            module.setResourceUrl(resource.getURL());
            return module;
        } catch (Exception e) {
            log.error("模块文件转换失败:{}",resource,e);
            // A file that passed validation but cannot be mapped still stops startup.
            throw new ColaWebRuntimeException(e);
        }
    }

    /**
     * 检查模块之间是否有冲突,或模块中的相同项(参数,数据字典,菜单)是否冲突
     */
    private void checkUnion(){
        // Keys are collected across all modules in sorted order, so a clash is reported against
        // the later module.
        List<String> paramsKeyList = new ArrayList<>();
        List<String> dicKeyList = new ArrayList<>();
        List<String> menuKeyList = new ArrayList<>();

        this.moduleList.forEach(module -> {
            module.getParams().forEach( param ->{
                // Parameter codes must be unique across all modules, not only within one module.
                if(paramsKeyList.contains(param.getCode())){
                    throw new ColaWebRuntimeException(StrUtil.format("模块参数编码重复,请检查. [{}.{}]",module.getCode(),param.getCode()));
                }
                paramsKeyList.add(param.getCode());
            });
            module.getDics().forEach( dic -> {
                dic.getOptions().forEach( d -> {
                    // An option's key is the dictionary code plus its value, such as "sex.1", so
                    // the same value may appear in different dictionaries.
                    String dickey = dic.getCode()+"."+d.getValue();
                    if(dicKeyList.contains(dickey)){
                        throw new ColaWebRuntimeException(StrUtil.format("模块内置字典项重复,请检查. [{}]-[{}]",module.getCode(),dickey));
                    }
                    dicKeyList.add(dickey);
                });
            });
            checkMenuUnion(menuKeyList, module.getCode(), module.getMenus());

        });
    }

    private void checkMenuUnion(List<String> menuKeyList,String moduleCode ,List<ModuleMenu> menuList){
        menuList.forEach( menu ->{
            // Menu codes must be unique across the whole tree of every module; children are
            // checked depth-first through recursion.
            if(menuKeyList.contains(menu.getCode())){
                throw new ColaWebRuntimeException(StrUtil.format("模块内置菜单重复,请检查. [{}]-[{}]",moduleCode, menu.getCode()));
            }
            menuKeyList.add(menu.getCode());
            if(CollUtil.isNotEmpty(menu.getChildren())){
                checkMenuUnion(menuKeyList, moduleCode, menu.getChildren());
            }
        });
    }

    /**
     * Returns the live list that loadShiroConfig rebuilds, not a copy.
     */
    public List<Class> getRealmList() {
        return realmList;
    }

    /**
     * Returns the live map that loadShiroConfig rebuilds.
     */
    public Map<String, Filter> getFilterMap() {
        return filterMap;
    }

    /**
     * Returns the live ordered map that loadShiroConfig rebuilds.
     */
    public Map<String, String> getChainMap() {
        return chainMap;
    }

    /**
     * Returns the same map instance that Beetl templates see as "params".
     */
    public Map<String, Object> getParamMap(){
        return paramMap;
    }


}
