/*
 * Process-wide static store for the signed-in user, the located address, and cached home adverts,
 * shopping adverts and categories. At class load the user is rebuilt from ShoppingPreferences
 * under the keys account, nickname, pic and uid. setUser writes the same keys back, so the next
 * launch restores that user. The list and address setters replace the held reference, and the
 * getters return that same live object, so a change made by one caller is seen by all.
 */
package com.online.shopping.data;

import android.annotation.SuppressLint;

import com.online.shopping.app.ShoppingPreferences;
import com.online.shopping.bean.Addr;
import com.online.shopping.bean.Advert;
import com.online.shopping.bean.Category;
import com.online.shopping.bean.User;

import java.util.ArrayList;
import java.util.List;

public class UserHolder {

    /**
     * With no stored values each field defaults to an empty string, which makes isLogin false
     * until setUser stores a non-empty account.
     */
    private static User user = new User(ShoppingPreferences.getString("account", ""), ShoppingPreferences.getString("nickname", ""), ShoppingPreferences.getString("pic", ""), ShoppingPreferences.getString("uid", ""));
    private static boolean login;
    /**
     * Starts as an empty Addr rather than null.
     */
    private static Addr addr = new Addr();

    private static List<Advert> homeAdvertList = new ArrayList<Advert>();

    private static List<Advert> shoppingAdvertList = new ArrayList<Advert>();

    private static List<Category> categoryList = new ArrayList<Category>();

    public static List<Category> getCategoryList() {
        return categoryList;
    }

    /**
     * Keeps the caller's list itself, without copying it.
     */
    public static void setCategoryList(List<Category> categoryList) {
        UserHolder.categoryList = categoryList;
    }

    public static List<Advert> getHomeAdvertList() {
        return homeAdvertList;
    }

    public static void setHomeAdvertList(List<Advert> homeAdvertList) {
        UserHolder.homeAdvertList = homeAdvertList;
    }

    public static List<Advert> getShoppingAdvertList() {
        return shoppingAdvertList;
    }

    public static void setShoppingAdvertList(List<Advert> shoppingAdvertList) {
        UserHolder.shoppingAdvertList = shoppingAdvertList;
    }

    @SuppressLint("NewApi")
    public static boolean isLogin() {

        // Login state comes only from the account held in memory: an empty account gives false,
        // any other gives true.
        return !user.getAccount().isEmpty();
    }

    public static void setLogin(boolean login) {
        UserHolder.login = login;
    }

    public static User getUser() {
        return user;
    }

    public static void setUser(User user) {
        // Writes to preferences first and then swaps the in-memory user, keeping the keys read
        // back at class load in step with it.
        ShoppingPreferences.set("account", user.getAccount());
        ShoppingPreferences.set("nickname", user.getNickname());
        ShoppingPreferences.set("pic", user.getPic());
        ShoppingPreferences.set("uid", user.getUid());
        UserHolder.user = user;
    }

    public static Addr getAddr() {
        return addr;
    }

    public static void setAddr(Addr addr) {
        UserHolder.addr = addr;
    }

    public static void setUsername(String username) {
        // Stored under its own key, separate from the account key that isLogin checks.
        ShoppingPreferences.set("username", username);
    }

    public static void setPwd(String pwd) {
        ShoppingPreferences.set("pwd", pwd);
    }

    /**
     * 获取用户定位到的当前地址，没有地址时返回"定位失败"
     */
    public static String getAddress() {

        // Returns the street of the held Addr. Because addr starts non-null, the fallback text
        // appears only after setAddr(null).
        return addr != null ? addr.getStreet() : "定位失败";
    }

    public static String getUsername() {
        return ShoppingPreferences.getString("username", "");
    }

    public static void getPwd() {
        ShoppingPreferences.getString("pwd", "");
    }

}
