/*
 * Keeps an in-memory list of login records, most recent first, and writes it through
 * LocalConfigBusiness after every add or remove. The list starts empty, and load replaces it with
 * the stored one, so find and save only see earlier records after load has run. save looks for a
 * matching record, updates it or creates a new one, then moves it to the front.
 */
package com.velvimex.hw.store;

import android.text.TextUtils;

import com.velvimex.hw.business.data.LocalConfigBusiness;
import com.velvimex.hw.ui.control.entity.LoginInfo2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 应用已登录记录
 * 
 */
public class AlarmHistory {
    private static AlarmHistory instance = null;
    private List<LoginInfo2> items = new ArrayList<LoginInfo2>();

    public static synchronized AlarmHistory getInstance() {
        if( instance == null ) {
            instance = new AlarmHistory();
        }
        return instance;
    }
    
    /**
     * 查找是否已经登录过
     * 
     * @param host
     * @param userType
     * @param loginType
     * @param userName
     * @param password
     * @return 找到的记录，没有则返回null
     */
    public LoginInfo2 find(String host, int userType, int loginType, String userName, String password) {
    	// Returns the first match in list order. All five fields must be equal, and the password
    	// argument is compared against getPortText.
    	LoginInfo2 resultItem = null;
        LoginInfo2 item = null;
        Iterator<LoginInfo2> iter = this.items.iterator();
        while (iter.hasNext()) {
            item = iter.next();
            if (item.getUserType() == userType
                && item.getServerHost().equals(host) 
                && item.getLoginType() == loginType 
                && item.getUserName().equals(userName)
                && item.getPortText().equals(password)) {
                resultItem = item;
                break;
            }
        }
        return resultItem;
    }

    /**
     * Removing the item and reinserting it at index 0 keeps a single copy and moves it to the
     * front, so the list stays ordered by last use.
     */
    public void add(LoginInfo2 item) {
        if (items.contains(item)) {
            items.remove(item);
            items.add(0, item);
        } else {
            items.add(0, item);
        }

        persist();
    }
    
    /**
     * 保存
     * @param serverHost
     *        登录服务器地址
     * @param userType
     * 			  登陆角色
     * @param loginType
     *        登录类型
     * @param userName
     *        用户名
     * @param password
     *        密码
     * @param serverName
     *        服务器名称
     * @param isRemember
     *        是否记住
     * @param address
     *        地址
     */
    public void save(String serverHost, int userType, int loginType, String userName,String password, String serverName, boolean isRemember,String address) {
    	
    	//在记录中查找该登记地址信息，若没有则保存,若有则更新
    	if( find(serverHost, userType, loginType, userName, password) == null ) {
			LoginInfo2 item = new LoginInfo2();
			item.setServerHost(serverHost);
			item.setUserType(userType);
			item.setLoginType(loginType);
			item.setAddress(address);
			item.setUserName(userName);
			item.setPortText(password);
			
			// When the login is not remembered, the server name is blanked so the record keeps no
			// name.
			if( isRemember ) {
				item.setRemember(isRemember);
				item.setServerName(serverName);
			}else {
				item.setRemember(false);
				item.setServerName("");
			}
			
			this.add(item);
		}else {

			// An existing record changes its remember flag and name only when serverName is
			// non-empty. Otherwise add just moves it to the front.
			LoginInfo2 item = find(serverHost, userType, loginType, userName, password);
			
			if(item != null){				
				if( !TextUtils.isEmpty(serverName) ) {
					if( isRemember ) {
						item.setRemember(isRemember);
						item.setServerName(serverName);
					}else {
						item.setRemember(false);
						item.setServerName("");
					}  
				}
			}
			
			this.add(item);
		}
    }

    public List<LoginInfo2> load() {
        // Replaces the in-memory list with the stored one and discards any entries that were not
        // persisted.
        this.items = LocalConfigBusiness.getInstance().getUserLoginInfo();
        return items;
    }

    public void remove(LoginInfo2 item) {
        // With an empty list the method returns early and does not persist.
        if (items == null || items.size() == 0) {
            return;
        }

        if (items.contains(item)) {
            items.remove(item);
        }

        persist();
    }

    public void persist() {
        LocalConfigBusiness.getInstance().setUserLoginInfo(items);
    }
}
