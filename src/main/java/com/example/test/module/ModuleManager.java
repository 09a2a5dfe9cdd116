/*
 * Holds one shared list of SDK test panels, built once in a fixed order, and a static language
 * switch that the panels read to choose their call path. The instance is created lazily on first
 * access.
 */
package com.example.test.module;

import com.example.test.module.submodule.BrowerModule;
import com.example.test.module.submodule.GroupModule;
import com.example.test.module.submodule.LBSModule;
import com.example.test.module.submodule.LoginInfoModule;
import com.example.test.module.submodule.MyappModule;
import com.example.test.module.submodule.NoticeModule;
import com.example.test.module.submodule.OthersFunction;
import com.example.test.module.submodule.PushModule;
import com.example.test.module.submodule.QQModule;
import com.example.test.module.submodule.RelationModule;
import com.example.test.module.submodule.ShareQQ;
import com.example.test.module.submodule.ShareWX;
import com.example.test.module.submodule.WXModule;

import java.util.ArrayList;

public class ModuleManager {

    /**
     * Read by the panels to choose a call path: "java" calls WGPlatform directly, and "cpp" goes
     * through PlatformTest. In BrowerModule, any value other than "java", including null, takes
     * the PlatformTest path.
     */
    public static String LANG;

    /**
     * Filled only by the private constructor, so the add order below is the list order.
     */
    public ArrayList<BaseModule> modules = new ArrayList<BaseModule>();

    private static volatile ModuleManager instance = null;

    private ModuleManager() {
        modules.add(new QQModule());
        modules.add(new LoginInfoModule());

        modules.add(new RelationModule());

        modules.add(new ShareQQ());

        modules.add(new WXModule());
        modules.add(new ShareWX());

        modules.add(new BrowerModule());

        modules.add(new NoticeModule());
        modules.add(new MyappModule());

        modules.add(new OthersFunction());

        modules.add(new PushModule());

        modules.add(new LBSModule());

        modules.add(new GroupModule());
    }

    /**
     * The instance is created on the first call, and later calls return that same object, so each
     * panel is constructed only once.
     */
    public static ModuleManager getInstance() {
        if (instance == null) {
            instance = new ModuleManager();
        }
        return instance;
    }


}
