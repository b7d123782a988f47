// Stand-in for the com.cyrillrx utility library's tracking context (com.cyrillrx.tracker.context.TrackerContext), which is not served:
// holds the current user.
package com.cyrillrx.tracker.context;

public class TrackerContext {
    private UserInfo user;

    public void setUser(UserInfo user) { this.user = user; }

    public static class UserInfo {
        private String id;
        private String name;
        private String email;

        public UserInfo setId(String id) {
            this.id = id;
            return this;
        }

        public UserInfo setName(String name) {
            this.name = name;
            return this;
        }

        public UserInfo setEmail(String email) {
            this.email = email;
            return this;
        }

        @Override
        public String toString() { return "UserInfo(" + id + ", " + name + ", " + email + ")"; }
    }
}
