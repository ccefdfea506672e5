/*
 * Empty presenter that MainActivity names as its presenter type.
 */
package cn.qk.ejkj.com.topline.ui.main;

public class MainPresenter extends MainContract.AbstractPresenter {

}
