/*
 * Subclass of the push SDK's common service with no members, so all its behavior is inherited.
 */
package com.torvelio.hongmen.jpush;

import cn.jpush.android.service.JCommonService;

public class MyService extends JCommonService {
}
