/*
 * Handles the outcome of real-name verification. On flag 0 it prints a success message and starts
 * a login with ePlatform_None. On flag -1 it prints a failure message and adds another for error
 * code 101.
 */
package com.example.test.wegame;

import com.tencent.msdk.api.RealNameAuthRet;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.api.WGRealNameAuthObserver;
import com.tencent.msdk.consts.EPlatform;

class MsdkRealNameAuthCallback implements WGRealNameAuthObserver {
    @Override
    public void OnRealNameAuthNotify(RealNameAuthRet ret) {

        System.out.println("ret:" + ret.toString());
        switch (ret.flag) {
            case 0:
                System.out.println("实名认证成功");
                WGPlatform.WGLogin(EPlatform.ePlatform_None);
                break;
            case -1:
                System.out.println("实名认证失败");
                if (ret.errorCode == 101) {
                    System.out.println("身份证不合法");
                }
            // The -1 case has no break, so it falls into default, which only breaks; any other
            // flag prints nothing beyond the ret dump.
            default:
                break;
        }

    }
}
