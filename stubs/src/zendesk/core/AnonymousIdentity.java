// Stand-in for the Zendesk Support SDK (zendesk.core / zendesk.support / com.zendesk.service), which no
// registry here serves. It keeps the identity the app sets; there is no Zendesk server here.
package zendesk.core;

public class AnonymousIdentity implements Identity {
    private final String name;
    private final String email;

    AnonymousIdentity(String name, String email) {
        this.name = name;
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public static class Builder {
        private String name;
        private String email;

        public Builder withNameIdentifier(String name) {
            this.name = name;
            return this;
        }

        public Builder withEmailIdentifier(String email) {
            this.email = email;
            return this;
        }

        public Identity build() {
            return new AnonymousIdentity(name, email);
        }
    }
}
