/*
 * Sends a private text chat message through the Hyphenate chat SDK and returns it, addressed to
 * the recipient's id as a string. The sender's avatar and the recipient's nickname go along as
 * message attributes. The two overloads differ only in the recipient type and in that the
 * PrivateChatUserBean one also attaches the follow state under isfollow.
 */
package com.zennelio.phonelive.ui;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.zennelio.phonelive.bean.PopInfoBean;
import com.zennelio.phonelive.bean.PrivateChatUserBean;
import com.zennelio.phonelive.bean.UserBean;

public class PhoneLivePrivateChat {
    public static EMMessage sendChatMessage(String message, PrivateChatUserBean to_user, UserBean mUser) {
        EMMessage send_message = EMMessage.createTxtSendMessage(message, String.valueOf(to_user.getId()));
        send_message.setAttribute("uhead", mUser.getAvatar());
        send_message.setAttribute("isfollow", to_user.getIsattention2());
        send_message.setAttribute("uname", to_user.getUser_nicename());
        EMClient.getInstance().chatManager().sendMessage(send_message);
        return send_message;
    }

    public static EMMessage sendChatMessage(String message, PopInfoBean.UserinfoBean to_user, UserBean mUser) {
        EMMessage send_message = EMMessage.createTxtSendMessage(message, String.valueOf(to_user.getId()));
        send_message.setAttribute("uhead", mUser.getAvatar());
        send_message.setAttribute("uname", to_user.getUser_nicename());
        EMClient.getInstance().chatManager().sendMessage(send_message);
        return send_message;
    }
}
