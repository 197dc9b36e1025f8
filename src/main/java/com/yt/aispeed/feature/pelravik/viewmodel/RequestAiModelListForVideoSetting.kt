package com.yt.aispeed.feature.pelravik.viewmodel
