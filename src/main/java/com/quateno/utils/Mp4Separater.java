/*
 * Splits an MP4 file into a video file and an audio file using one MediaExtractor. It first scans
 * the tracks to find a video and an audio track. Then, for each output path that is not empty, it
 * selects that track, copies its samples and unselects it. Video samples are written back to back
 * as raw bytes with no container, while audio samples go through a MediaMuxer into an MPEG-4 file.
 * The method returns false only when an exception is caught during copying; a failure to open the
 * source is printed and not reported.
 */
package com.quateno.utils;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * 将video与audio进行分离
 */
public class Mp4Separater {

    public static final boolean separateMp4(String sourcePath, String audioOutput, String videoOutput) {
        File mFile = new File(sourcePath);
        int audioIndex = 0;
        int videoIndex = 0;
        MediaFormat videoTrackFormat = null;
        MediaFormat audioTrackFormat = null;
        //解析mp4文件
        MediaExtractor extractor = new MediaExtractor();
        boolean status = true;
        try {
            extractor.setDataSource(mFile.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // When several tracks share a type, the later one overwrites the earlier, so the
        // highest-index video and audio tracks are used; an absent type leaves its index at 0 and
        // its format null.
        int trackcount = extractor.getTrackCount();
        for (int i = 0; i < trackcount; i++) {
            MediaFormat trackForamt = extractor.getTrackFormat(i);
            String mimeType = trackForamt.getString(MediaFormat.KEY_MIME);
            if (mimeType.startsWith("video")) {
                videoTrackFormat = trackForamt;
                videoIndex = i;
            } else if (mimeType.startsWith("audio")) {
                audioTrackFormat = trackForamt;
                audioIndex = i;
            }
        }
        try {
            if (!TextUtils.isEmpty(videoOutput)) {
                //分离出视频
                File videofile = new File(videoOutput);
                if (videofile.exists()) {
                    videofile.delete();
                }
                FileOutputStream videoFos = new FileOutputStream(videofile);
                int max_input_size = videoTrackFormat.getInteger(android.media.MediaFormat.KEY_MAX_INPUT_SIZE);
                // Sized from the track's KEY_MAX_INPUT_SIZE so any single sample fits; clear()
                // after each copy resets the buffer for the next read.
                ByteBuffer byteBuffer = ByteBuffer.allocate(max_input_size);
                // 切换到视频通道
                extractor.selectTrack(videoIndex);
                while (true) {
                    // readSampleData returns -1 once the selected track has no more samples, which
                    // ends the loop.
                    int readSampleCount = extractor.readSampleData(byteBuffer, 0);
                    if (readSampleCount == -1) {
                        break;
                    }
                    byte[] buffer = new byte[readSampleCount];
                    byteBuffer.get(buffer);
                    videoFos.write(buffer);
                    byteBuffer.clear();
                    extractor.advance();
                }
                videoFos.flush();
                videoFos.close();
                extractor.unselectTrack(videoIndex);
            }
            if (!TextUtils.isEmpty(audioOutput)) {
                //分离出音频
                File audiofile = new File(audioOutput);
                if (audiofile.exists()) {
                    audiofile.delete();
                }
                FileOutputStream audioFos = new FileOutputStream(audiofile);
                int max_input_size = audioTrackFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);
                ByteBuffer byteBuffer = ByteBuffer.allocate(max_input_size);
                // 切换到音频通道
                extractor.selectTrack(audioIndex);
                MediaFormat mediaFormat2 = extractor.getTrackFormat(audioIndex);
                // The old file was deleted above, so this recreates it, along with any missing
                // parent folders, before MediaMuxer opens the same path.
                if (!audiofile.exists()) {
                    if (!audiofile.getParentFile().exists()) {
                        audiofile.getParentFile().mkdirs();
                    }
                    audiofile.createNewFile();
                }
                //将音频轨道封装到输出文件
                MediaMuxer muxer = new MediaMuxer(audioOutput, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                //添加通道
                int writeAudioIndex = muxer.addTrack(mediaFormat2);
                muxer.start();

                //一直读 读取的数据添加到buffer
                ByteBuffer byteBuffer1 = ByteBuffer.allocate(500 * 1024);
                MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                //跳过关键帧
                extractor.readSampleData(byteBuffer1, 0);
                if (extractor.getSampleFlags() == MediaExtractor.SAMPLE_FLAG_SYNC) {
                    extractor.advance();
                }
                extractor.readSampleData(byteBuffer1, 0);
                //读取两帧 算出每一帧的时间间隔
                long firstVideoPTS = extractor.getSampleTime();
                extractor.advance();
                extractor.readSampleData(byteBuffer1, 0);
                long SecondVideoPTS = extractor.getSampleTime();
                // The gap between two sample times becomes the fixed timestamp step for every
                // written sample; with times of 0 and 23219 µs, the step is 23219.
                long Difference = java.lang.Math.abs(SecondVideoPTS - firstVideoPTS);

                //读取 循环读 只读取音频通道
                extractor.unselectTrack(audioIndex);
                extractor.selectTrack(audioIndex);
                //循环读 直到读完
                while (true) {
                    int readSampleCount = extractor.readSampleData(byteBuffer1, 0);
                    if (readSampleCount < 0) {
                        break;
                    }
                    //跳过这一帧 继续下一帧
                    extractor.advance();
                    //开始写数据
                    bufferInfo.size = readSampleCount;
                    bufferInfo.flags = extractor.getSampleFlags();
                    bufferInfo.offset = 0;
                    // presentationTimeUs starts at 0 in the new BufferInfo and grows by the step
                    // each sample, so samples are stamped 23219, 46438, 69657 and so on.
                    bufferInfo.presentationTimeUs += Difference;
                    muxer.writeSampleData(writeAudioIndex, byteBuffer1, bufferInfo);
                }
                muxer.stop();
                muxer.release();
            }
            extractor.release();
        } catch (FileNotFoundException e) {
            // Any exception from either copy sets the result to false; output files already
            // written are left as they are.
            status = false;
            Log.e("MP4", "separate: 错误原因=" + e);
            e.printStackTrace();
        } catch (Exception e11) {
            status = false;
            e11.printStackTrace();
        }
        extractor.release();
        return status;
    }
}
