/*
 * Holds a single help_id string with a plain getter and setter.
 */
package cn.qk.ejkj.com.topline.bean;

public class OpenBean {

    private String help_id;

    public String getHelp_id() {
        return help_id;
    }

    public void setHelp_id(String help_id) {
        this.help_id = help_id;
    }
}
