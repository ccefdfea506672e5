package cn.qk.ejkj.com.topline.bean;

/**
 * 助力邀请: the help_id the invite sheet shares, the same key OpenBean reads from the install data.
 */
public class HelpInviteBean extends OpenBean {
}
