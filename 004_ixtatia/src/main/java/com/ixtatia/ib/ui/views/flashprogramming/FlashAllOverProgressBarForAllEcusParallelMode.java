/*
 * Combines the progress of several ECUs flashed in parallel into one overall bar. Each ECU's
 * listeners are wrapped, so any setProgress on them makes this object recompute the average of all
 * ECUs' overall progress, push it to the overall bar and queue a repaint of the result table. All
 * other IProgressBar calls pass straight to the overall bar. setOverallProgressBar and setTable
 * have to be called before any progress arrives, because both fields start as null.
 */
package com.ixtatia.ib.ui.views.flashprogramming;

import com.ixtatia.ib.common.textblocks.ITextBlock;
import com.ixtatia.ib.ui.components.IProgressBar;
import com.ixtatia.ib.ui.components.IbBrowserProgressBar;
import com.ixtatia.ib.ui.util.IbSwingUtilitiesWithLogging;

import java.util.List;

import javax.swing.JTable;

class FlashAllOverProgressBarForAllEcusParallelMode implements IProgressBar
{

    /**
     * The list reference is stored as given; the ECUs it holds at recompute time define the
     * average.
     */
    private final List<IFlashProgrammingViewEcuData> ecuDatas;

    /**
     * Receives the computed average and every delegated IProgressBar call.
     */
    private IbBrowserProgressBar allOverprogressBar;

    private JTable resultTable;

    FlashAllOverProgressBarForAllEcusParallelMode( final List<IFlashProgrammingViewEcuData> ecuDatas )
    {
        this.ecuDatas = ecuDatas;

    }

    /**
     * Wraps the bar so that each setProgress on an ECU's overall listener also refreshes the
     * combined value.
     */
    void addOverallProgressListener( final IFlashProgrammingViewEcuData ecuToFlashData,
        final IProgressBar overallProgressListener )
    {
        ecuToFlashData.addOverallProgressListener( new WrappedProgressListener( overallProgressListener ) );

    }

    /**
     * Single-step listeners are wrapped as well, so step progress also triggers a recompute,
     * although only overall listeners are averaged.
     */
    void addSingleProgressListener( final IFlashProgrammingViewEcuData ecuToFlashData,
        final IProgressBar singleProgressListener )
    {
        ecuToFlashData.addSingleProgressListener( new WrappedProgressListener( singleProgressListener ) );

    }

    /** {@inheritDoc} */
    @Override
    public void setProgress( final int value )
    {
        final int allOverValue = calculateAllOverProgressForAllEcus();
        allOverprogressBar.setProgress( allOverValue );
        // The table is repainted after every recompute so its progress cells show the new state.
        repaintProgressTable();
    }

    /** {@inheritDoc} */
    @Override
    public int getProgress()
    {
        return allOverprogressBar.getProgress();
    }

    /** {@inheritDoc} */
    @Override
    public void incrementProgress()
    {
        allOverprogressBar.incrementProgress();
    }

    /** {@inheritDoc} */
    @Override
    public void setMax( final int maxValue )
    {
        allOverprogressBar.setMax( maxValue );
    }

    /** {@inheritDoc} */
    @Override
    public void setIndeterminate( final boolean indeterminate )
    {
        allOverprogressBar.setIndeterminate( indeterminate );

    }

    /** {@inheritDoc} */
    @Override
    public boolean isIndeterminate()
    {
        return allOverprogressBar.isIndeterminate();
    }

    /** {@inheritDoc} */
    @Override
    public void setText( final String text )
    {
        allOverprogressBar.setText( text );

    }

    /** {@inheritDoc} */
    @Override
    public String getText()
    {
        return allOverprogressBar.getText();
    }

    /** {@inheritDoc} */
    @Override
    public void setTextId( final ITextBlock tbid )
    {
        allOverprogressBar.setTextId( tbid );

    }

    /** {@inheritDoc} */
    @Override
    public void setShowPercent( final boolean showPercent )
    {
        allOverprogressBar.setShowPercent( showPercent );

    }

    /** {@inheritDoc} */
    @Override
    public boolean isShowPercent()
    {
        return allOverprogressBar.isShowPercent();
    }

    public void setOverallProgressBar( final IbBrowserProgressBar progressBarListenerGesamt )
    {
        allOverprogressBar = progressBarListenerGesamt;
    }

    public void setTable( final JTable resultTable )
    {
        this.resultTable = resultTable;
    }

    private void repaintProgressTable()
    {
        // Queued on the event thread because setProgress can be called from flashing threads.
        IbSwingUtilitiesWithLogging.invokeLater( new Runnable()
        {

            @Override
            public void run()
            {
                resultTable.repaint();

            }
        } );
    }

    /**
     * Plain average of each ECU's overall progress; for example 100, 50 and 34 sum to 184, and 184
     * / 3 gives 61.
     */
    private int calculateAllOverProgressForAllEcus()
    {
        int sumEcusPercent = 0;
        final int ecuSize = ecuDatas.size();

        for ( final IFlashProgrammingViewEcuData ecuData : ecuDatas )
        {
            // Reads through the wrapped listener, whose getProgress passes through to the real
            // bar.
            sumEcusPercent += ecuData.getOverallProgressListener().getProgress();

        }
        // Integer division truncates the remainder, and an empty ECU list divides by zero.
        final int allOverPercent = sumEcusPercent / ecuSize;
        return allOverPercent;
    }

    /**
     * Wrapper to update gesamt progress bar.
     *
     */
    private class WrappedProgressListener implements IProgressBar
    {

        /**
         * The bar that every call is passed to unchanged; only setProgress adds the recompute.
         */
        private final IProgressBar progressListener;

        public WrappedProgressListener( final IProgressBar progressListener )
        {
            super();
            this.progressListener = progressListener;

        }

        /** {@inheritDoc} */
        @Override
        public void setTextId( final ITextBlock tbid )
        {
            progressListener.setTextId( tbid );

        }

        /** {@inheritDoc} */
        @Override
        public void setText( final String text )
        {
            progressListener.setText( text );

        }

        /** {@inheritDoc} */
        @Override
        public void setShowPercent( final boolean showPercent )
        {
            progressListener.setShowPercent( showPercent );

        }

        /** {@inheritDoc} */
        @Override
        public void setProgress( final int value )
        {
            // The inner bar is updated first so the recompute already includes the new value.
            progressListener.setProgress( value );
            FlashAllOverProgressBarForAllEcusParallelMode.this.setProgress( -1 );

        }

        /** {@inheritDoc} */
        @Override
        public void setMax( final int maxValue )
        {
            progressListener.setMax( maxValue );

        }

        /** {@inheritDoc} */
        @Override
        public void setIndeterminate( final boolean indeterminate )
        {
            progressListener.setIndeterminate( indeterminate );

        }

        /** {@inheritDoc} */
        @Override
        public boolean isShowPercent()
        {
            return progressListener.isShowPercent();
        }

        /** {@inheritDoc} */
        @Override
        public boolean isIndeterminate()
        {
            return progressListener.isIndeterminate();
        }

        /** {@inheritDoc} */
        @Override
        public void incrementProgress()
        {
            // Unlike setProgress, an increment does not refresh the combined value.
            progressListener.incrementProgress();
        }

        /** {@inheritDoc} */
        @Override
        public String getText()
        {
            return progressListener.getText();
        }

        /** {@inheritDoc} */
        @Override
        public int getProgress()
        {
            return progressListener.getProgress();
        }

    }

}
