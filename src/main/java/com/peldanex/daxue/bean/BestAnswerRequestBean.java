/*
 * Holds the best answer text of one question, read from the server's answer field.
 */
package com.peldanex.daxue.bean;

/**
 * 问题的最佳答案
 */
public class BestAnswerRequestBean {
    private String answer;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
