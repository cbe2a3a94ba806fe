package ru.lorbenix.app.refactor.execution.social;

import android.content.Context;
import android.content.Intent;

import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.execution.social.network.JMSocialNetwork;
import ru.lorbenix.app.refactor.execution.social.network.MLSocialNetwork;
import ru.lorbenix.app.refactor.execution.social.network.NotAvailableSocialNetwork;
import ru.lorbenix.app.refactor.execution.social.network.OKSocialNetwork;

/**
 * Holds one network per id: 0 the app's own contacts, 1 phone book, 2 VK, 3 Odnoklassniki,
 * 4 Google, 5 Facebook, 6 Mail.ru. Ids 1, 2, 4 and 5 have no client and answer "not available".
 */
public class SocialManager {

    private final SocialNetwork[] networks;

    public SocialManager(Context appContext) {
        networks = new SocialNetwork[]{
                new JMSocialNetwork(appContext),
                new NotAvailableSocialNetwork(appContext, 1, R.string.social_network_phonebook),
                new NotAvailableSocialNetwork(appContext, 2, R.string.social_network_vk),
                new OKSocialNetwork(appContext),
                new NotAvailableSocialNetwork(appContext, 4, R.string.social_network_google),
                new NotAvailableSocialNetwork(appContext, 5, R.string.social_network_facebook),
                new MLSocialNetwork(appContext)
        };
    }

    public SocialNetwork getSocialNetwork(int id) {
        return networks[id];
    }

    /**
     * Forgets every network's credentials and loaded friends (log out).
     */
    public void drop() {
        for (SocialNetwork network : networks) {
            network.setCredentials(null);
            network.setContacts(null);
        }
    }

    /**
     * Hands an activity result to every network; Mail.ru's sign-in ends here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (SocialNetwork network : networks) {
            network.onActivityResult(requestCode, resultCode, data);
        }
    }
}
