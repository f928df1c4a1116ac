package com.zenlenix.net.bean;

/**
 * List item or data of a gateway reply; no field of it is read yet.
 */
public class CourseKnowledgeBean {
}
