/*
 * Nests the activity's extra sign-up fields two levels deep. Reading them takes getSignupConfig
 * and then getExtend, and either call may return null.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

import java.util.List;

/**
 * The sign-up form of an activity.
 */
public class SignUpData extends MessagesEntity {
    private SignupConfig signupConfig;

    public SignupConfig getSignupConfig() {
        return signupConfig;
    }

    public static class SignupConfig {
        private List<Extend> extend;

        public List<Extend> getExtend() {
            return extend;
        }
    }
}
