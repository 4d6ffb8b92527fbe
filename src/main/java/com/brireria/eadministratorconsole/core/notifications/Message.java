package com.brireria.eadministratorconsole.core.notifications;

public class Message {
}
