// Stand-in for the Hyphenate chat SDK's contact manager (server side not available here): contacts are kept in
// memory per user; a contact request is accepted at once, so both users list each other.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EMContactManager {

    private final Map<String, Set<String>> contacts = new HashMap<>();

    public void addContact(String username, String reason) throws HyphenateException {
        String me = EMClient.getInstance().getCurrentUser();
        if (me == null) {
            throw new HyphenateException("not logged in");
        }
        contactsOf(me).add(username);
        contactsOf(username).add(me);
    }

    /** Contacts of the signed-in user. */
    public List<String> getAllContacts() {
        return new ArrayList<>(contactsOf(EMClient.getInstance().getCurrentUser()));
    }

    public List<String> getBlackListUsernames() {
        // this stand-in offers no way to block a user
        return new ArrayList<>();
    }

    private Set<String> contactsOf(String username) {
        Set<String> set = contacts.get(username);
        if (set == null) {
            set = new LinkedHashSet<>();
            contacts.put(username, set);
        }
        return set;
    }
}
