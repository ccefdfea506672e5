/*
 * Empty class with no fields or methods, so it carries no data.
 */
package cn.qk.ejkj.com.topline.bean;

public class HomeMessageBean {
}
