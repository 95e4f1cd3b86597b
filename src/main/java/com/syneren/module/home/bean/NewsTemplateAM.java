package com.syneren.module.home.bean;

import com.syneren.module.common.bean.News;

import java.io.Serializable;
import java.util.List;

/**
 * A titled block of news on the news portal.
 */
public class NewsTemplateAM implements Serializable {

    public String name;
    public List<News> newsList;
}
