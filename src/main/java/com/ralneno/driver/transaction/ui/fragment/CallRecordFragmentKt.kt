package com.ralneno.driver.transaction.ui.fragment
