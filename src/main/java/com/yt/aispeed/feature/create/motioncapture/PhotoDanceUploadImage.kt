package com.yt.aispeed.feature.create.motioncapture
