/*
 * Empty model that MainActivity names as its model type.
 */
package cn.qk.ejkj.com.topline.ui.main;

public class MainModel implements MainContract.IModel {

}
