/*
 * Public-field holder for a feedback message and a contact value.
 */
package com.quateno.bean.my.hm;

public class HM_Feedback {
    public String content;
    public String contact;
}
