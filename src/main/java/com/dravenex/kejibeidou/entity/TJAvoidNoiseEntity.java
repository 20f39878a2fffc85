/*
 * The outcome sits in a nested state object with its own code and message, apart from the success
 * flag and msg inherited from the base answer.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

/**
 * Answer to switching a chat's do-not-disturb setting; state.code 0 means done.
 */
public class TJAvoidNoiseEntity extends MessagesEntity {
    private State state;

    public State getState() {
        return state;
    }

    /**
     * Nested status block; its msg is separate from the outer msg, so a reader has to pick which
     * one to show.
     */
    public static class State {
        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
