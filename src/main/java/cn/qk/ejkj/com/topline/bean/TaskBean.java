package cn.qk.ejkj.com.topline.bean;

/**
 * 任务: status 1 to do, 2 done and its reward waiting, 3 reward taken. code picks where "go" leads.
 */
public class TaskBean {

    private String code;
    private String name;
    private String description;
    private int status;
    private String jump_url;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getStatus() {
        return status;
    }

    public String getJump_url() {
        return jump_url;
    }
}
