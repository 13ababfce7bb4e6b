package com.lornero.net.url;

public interface WebUrlAPI {
}
