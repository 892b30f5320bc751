/*
 * Empty subclass of the JPush common service, adding no behavior.
 */
package com.dramevo.educasing.service;

import cn.jpush.android.service.JCommonService;

public class JGUserService extends JCommonService {
    public JGUserService() {
        super();
    }
}
