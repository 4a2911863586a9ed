// Stand-in for Firebase's FirebaseOptions (com.google.firebase): the identifiers an app is
// initialized with, built through its Builder.
package com.google.firebase;

public final class FirebaseOptions {

    private final String projectId;
    private final String applicationId;
    private final String apiKey;

    private FirebaseOptions(String projectId, String applicationId, String apiKey) {
        this.projectId = projectId;
        this.applicationId = applicationId;
        this.apiKey = apiKey;
    }

    public static final class Builder {
        private String projectId;
        private String applicationId;
        private String apiKey;

        public Builder setProjectId(String projectId) {
            this.projectId = projectId;
            return this;
        }

        public Builder setApplicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        /**
         * Nothing is checked in this stub; Firebase's build throws when the application id is
         * unset or blank.
         */
        public FirebaseOptions build() {
            return new FirebaseOptions(projectId, applicationId, apiKey);
        }
    }
}
