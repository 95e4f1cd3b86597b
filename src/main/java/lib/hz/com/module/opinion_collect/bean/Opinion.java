package lib.hz.com.module.opinion_collect.bean;

/**
 * One topic of the suggestion box; Content holds what the user writes for it.
 */
public class Opinion {
    private String ID;
    private String Name;
    private String Content;

    public String getName() {
        return Name;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }
}
