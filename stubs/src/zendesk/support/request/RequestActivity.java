// Stand-in for the Zendesk Support SDK (zendesk.core / zendesk.support / com.zendesk.service), which no
// registry here serves. It keeps the identity the app sets; there is no Zendesk server here.
// The request screen: with no Zendesk server it says that support is not available.
package zendesk.support.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import zendesk.configurations.Configuration;

public class RequestActivity extends Activity {
    static final String EXTRA_TAGS = "zendesk.support.request.TAGS";
    static final String EXTRA_REQUEST_ID = "zendesk.support.request.REQUEST_ID";

    public static Builder builder() {
        return new Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Support is not available.");
        setContentView(text);
    }

    public static class Builder {
        private final List<String> tags = new ArrayList<>();

        public Builder withTags(List<String> tags) {
            this.tags.clear();
            this.tags.addAll(tags);
            return this;
        }

        public Builder withRequestSubject(String subject) {
            return this;
        }

        public Configuration config() {
            return new RequestUiConfig(new ArrayList<>(tags));
        }

        public Intent intent(Context context) {
            return new Intent(context, RequestActivity.class).putStringArrayListExtra(EXTRA_TAGS, new ArrayList<>(tags));
        }

        public void show(Context context) {
            context.startActivity(intent(context));
        }
    }

    static final class RequestUiConfig implements Configuration {
        final ArrayList<String> tags;

        RequestUiConfig(ArrayList<String> tags) {
            this.tags = tags;
        }
    }
}
